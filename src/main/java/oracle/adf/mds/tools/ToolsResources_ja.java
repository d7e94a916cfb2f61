/*
 * Supplies the Japanese text for a set of command-line metadata tools as a resource bundle. The
 * text covers usage banners, option descriptions, progress messages, warnings and errors for
 * import, export, XLIFF extraction and import, deletion, property printing and refactoring. All
 * strings live in one static key/value table, and getContents hands that table to
 * ListResourceBundle, which builds its lookup map from it the first time a key is requested.
 * Callers reach the class through ResourceBundle.getBundle with a Japanese locale and then ask for
 * strings by key. Many values carry numbered placeholders such as {0}, which stay literal unless
 * the caller formats them.
 */
package oracle.adf.mds.tools;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so that only getContents has to be written; handleGetObject and
 * getKeys come from the parent class and read the pairs supplied here. The class name must stay
 * the base name plus the _ja suffix, because ResourceBundle.getBundle finds locale variants by
 * that naming rule.
 */
public class ToolsResources_ja extends ListResourceBundle {

    /**
     * This public no-argument constructor is required, since ResourceBundle.getBundle creates
     * bundle classes reflectively through it, and loading fails if it is missing or not
     * accessible. No instance state is set up here because the whole table is static and shared by
     * every instance.
     */
    public ToolsResources_ja() {
      // Runs ListResourceBundle's constructor, which leaves the lookup map empty until the first
      // key is requested.
      super();
    }


    /**
     * ListResourceBundle calls this, not the tool code. On the first getObject, getString or
     * getKeys call it reads every pair once and stores them in a hash map, so later lookups never
     * come back here. A null key or value in the table would make that load throw
     * NullPointerException, and a repeated key would keep only its last value.
     */
    public Object[][] getContents() {
      // Returns the static array itself rather than a copy, so every instance sees the same pairs.
      // Because the parent class copies them into its own map on first use, a later change to the
      // array does not reach a bundle that has already loaded.
      return translatableStrings;
    }

    /**
     * Each row is a two-element {key, value} array with a String key. Keys stay English while
     * values are Japanese, and embedded \n breaks make one value print as several lines.
     * Placeholders are numbered from {0}, and a value may use several, up to {4} in
     * IMPORT_TOOL_NOTE and EXPORT_TOOL_NOTES. Passed through java.text.MessageFormat,
     * REF_NOT_FOUND with the arguments "a.xml" and "/p/q" becomes "a.xml: 参照/p/qが見つかりません", and the
     * doubled quotes in XLIFF_TOOL_NOTE print as a single quote on each side of db. Some values,
     * such as JDR, IMPORT_TOOL_ROOTPACKAGE, REFACTOR_MAPPING_FILENAME and DBCONNECTION_STRING, are
     * not prose but literal paths, names or connection text, so they carry no Japanese.
     */
    private static final Object[][] translatableStrings =
    {
        {"INVALID_SYNTAX", "無効な構文"},
        {"ERROR", "エラー:"},
        {"WARNING", "警告:"},
        {"INTERNAL_ERROR", "内部エラー: {0} {1}"},

        // Import usages
        {"IMPORT_TOOL_USAGE",
                "インポート・ユーティリティ\n" +
                "Copyright(c) Example Vendor 2005. All rights reserved.\n"+
                "使用方法: \n"+
                "import パッケージ・ディレクトリ・パス*またはXMLファイル・パス"},
        {"IMPORT_ROOT_USAGE", "\"XMLソース・ディレクトリ\""},
        {"IMPORT_ROOTPACKAGE_USAGE", "\"rootdirに対応するパッケージ名\""},
        {"IMPORT_USERID_USAGE", "\"リポジトリのユーザーID\""},
        {"IMPORT_TOOL_ROOTPACKAGE", "/oracle/apps/ak"},
        {"IMPORT_TOOL_EXAMPLE1",     "例1: "},
        {"IMPORT_TOOL_EXAMPLE2",     "例2: "},
        {"IMPORT_TOOL_NOTE",       "*注意: パッケージ・ディレクトリ・パスの{0}、{1}、{2} \n"+
         "       および{3}オプションは、{4}でのみサポートされています\n"},

        {"JPX_IMPORT_TOOL_USAGE",
                "JPXインポート・ユーティリティ\n" +
                "Copyright(c) Example Vendor 2005. All rights reserved.\n" +
                "使用方法 :\n" +
                "jpximport jpx_file_path\n" +
                "             -username \"ユーザー名\"\n" +
                "             -password \"パスワード\"\n" +
                "             -dbconnection \"TNSNAMESフォーマットのデータベース接続文字列\"\n" +
                "             [-userId \"リポジトリのユーザーID\"]\n" +
                "             [-jdk13]\n" +
                "             [-developerMode \"開発者モード。このフラグを指定しない場合はFALSE。\"]\n" +
                "             \n" +
                "例: " +
                "jpximport d:\\myprojects\\project1.jpx -userId 1 -username foo -password bar" +
                " -dbconnection \"(description = (address_list = (address = (community " +
                "= tcp.world)(protocol = tcp)(host =dbhost.example)(port = 1521)))(connect_data = " +
                "(sid = mysid)))\"\n\n\n"},

        {"FILE_NOT_EXIST_ERROR", "入力ファイル\"{0}\"は存在しません"},
        {"FILE_ERROR", "入力ファイル\"{0}\"は有効なMDS XMLファイルではありません"},
        {"INPUT_ERROR", "入力パラメータ\"{0}\"は、ファイルでもディレクトリでもありません"},
        {"IMPORT_DONE_MSG", "インポートが完了しました。"},
        {"IMPORT_FAIL_MSG", "インポートに失敗しました。"},
        {"FILE_SAVE_ERROR", "ドキュメントの保存中に発生したエラー"},
        {"IMPORT_FILELIST", "インポートされるドキュメントとパッケージ・ファイル: "},
        {"WARNING_NO_FILE", "警告: インポートするファイルがありません"},
        {"IMPORT_PROGRESS_MSG", "{0}をインポート中"},
        {"REF_NOT_CONTAIN_ROOTPACKAGE", "参照\"{0}\"にルート・パッケージ\"{1}\"が含まれません "},
        {"REF_NOT_FOUND", "{0}: 参照{1}が見つかりません"},
        {"VALIDATION_WARNING", "ドキュメント\"{0}\"に検証の警告: "},
        {"VALIDATE_PROGRESS_MSG", "検証中"},

        {"XLIFFIMPORT_TOOL_USAGE",
                "XLIFFインポート・ユーティリティ\n" +
                "Copyright(c) Example Vendor 2005. All rights reserved.\n" +
                "使用方法:\n {0} file_name"},
        {"XLIFFIMPORT_EXAMPLE", "例: "},
        {"DUPLICATE_TRANS_NOT_IMP", "警告: 重複した翻訳で{0}がインポートされませんでした"},
        {"DUPLICATE_TRANS_EXTRACTED", "エラー: 重複した翻訳で{0}が検出されました"},
        {"XLIFF_DOC_NOT_SAVED", "エラー: XLIFFドキュメント\"{0}\"は作成されませんでした。"},
        {"XLIFF_TOOL_USAGE",
                "XLIFF抽出ユーティリティ\n" +
                "Copyright(c) Example Vendor 2005. All rights reserved.\n" +
                "使用方法:\n {0}ディレクトリまたはドキュメントへのフルパス"},
        {"XLIFF_SOURCE_USAGE","\"ソースの定義('db'または'file')\""},
        {"XLIFF_ROOT_USAGE", "\"ルートの定義\""},
        {"XLIFF_MMDDIR_USAGE", "\"MMDディレクトリを定義\""},
        {"XLIFF_SUBPACKAGES_USAGE", "\"ディレクトリのすべてのファイルを再帰的に抽出\""},
        {"XLIFF_DIR_USAGE", "\"生成されたXLIFFファイルの宛先フォルダを定義\""},
        {"XLIFF_EXTENSION_USAGE", "\"生成されたXLIFFファイルのファイル拡張子を定義\""},
        {"XLIFF_PRODUCTNAME_USAGE", "\"生成されたXLIFFファイルの製品名を定義\""},
        {"XLIFF_CATEGORY_USAGE", "\"生成されたXLIFFファイルの製品カテゴリを定義\""},
        {"XLIFF_ROOTPACKAGE_USAGE",
          "\"ルート・ディレクトリとそのサブディレクトリ間の仮想パッケージ構造を定義\""},
        {"XLIFF_LANGUAGES_USAGE",
          "\"XLIFFドキュメントが作成されるターゲット言語のカンマ区切りリスト\""},
        {"XLIFF_DBDRV_USAGE", "\"XLIFFファイルに必要なDBDRVコマンドを定義\""},
        {"XLIFF_TOOL_EXAMPLE", "例: "},
        {"XLIFF_TOOL_NOTE",
                     "*注意: {0}、{1}および{2}オプションは、{3}が''db''の場合のみ必要です\n" },
        {"EXTRACT_ERROR", "MDSファイルからはベース言語以外のものは抽出できません。ソースとして'DB'を使用してください。"},
        {"RELATIVE_PATH_ERROR", "ドキュメント\"{0}\"で相対パス名が使用されています"},
        {"RELATIVE_PATH_ROOT_ERROR", "\"{0}\"パラメータ値\"{1}\"で相対パス名が使用されています。 "},
        {"INSERT_ATTRIBUTE_ERROR", "attributeSetsの挿入はサポートされていません"},
        {"INVALID_ID", "ビューIDがNULLです: 無効なXML"},
        {"OUTPUT_FILE", "XLIFFの出力ファイルは{0}です"},
        {"MERGE_ERROR", "リポジトリから翻訳をマージできませんでした。 "},
        {"XLIFF_INVALID_COMP","スタイル\"{1}\"のコンポーネント\"{0}\"は属性セットではありません。アプリケーションのガイドラインでは、パッケージ・ファイルにページ/リージョン/アイテム・コンポーネントを含めないことを推奨しています。このコンポーネントは処理されませんでした。" },

        {"USERNAME_USAGE", "\"ユーザー名\""},
        {"PASSWORD_USAGE", "\"パスワード\""},
        {"DBCONNECTION_USAGE", "\"TNSNAMESフォーマットのデータベース接続文字列\""},
        {"MMDDIR_USAGE", "\"MMDファイルのディレクトリ\""},
        {"JDR", "jdr"},
        {"DBCONNECTION_STRING", "\"(description = (address_list = (address = (community =" +
                                  " tcp.world)(protocol = tcp)(host =dbserver.example)" +
                                  "(port = 1521)))(connect_data = (sid = des9i2)))\""},
        {"INVALID_CUSTPATH", "ドキュメント\"{0}\"のカスタマイズ・レベル値が見つかりませんでした。"},
        {"EXPORT_TOOL_USAGE", "エクスポート・ユーティリティ\n" +
                "Copyright(c) Example Vendor 2005. All rights reserved.\n" +
                "使用方法:\n" +
                "export パッケージまたはドキュメント名"},
        {"EXPORT_ROOT_USAGE", "\"出力ディレクトリ\""},
        {"TRANSLATIONS_USAGE", "\"XLIFFドキュメントとして翻訳をエクスポート\" "},
        {"LANGUAGE_USAGE", "\"翻訳がエクスポートされる際の言語\""},
        {"EXPORT_TOOL_EXAMPLE1",     "例1: export /oracle/apps/ak/pages/mypage"},
        {"EXPORT_TOOL_EXAMPLE2",     "例2: export /oracle/apps/ak/pages/mypage"},
        {"EXPORT_TOOL_NOTES",       "*注意: {0}、{1}、{2}および{3}\n"+
         "       オプションは、{4}でのみサポートされています\n"},
        {"ROOT_ERROR", "指定したルート・ディレクトリが無効です"},
        {"EXPORT_DONE_MSG", "エクスポートが完了しました。"},
        {"EXPORT_FAIL_MSG", "エクスポートに失敗しました。"},
        {"EXPORT_DOCLIST", "エクスポートされるドキュメントとパッケージ・ファイル: "},
        {"EXPORT_PROGRESS_MSG", "{0}をエクスポート中"},
        {"EXPORT_XLIFF_PROGRESS_MSG", "言語{1}のドキュメント{0}のXLIFFをエクスポート中。"},
        {"WARNING_MISSING_PARAMETER", "警告: \"{1}\"が指定されていなかったため、\"{0}\"パラメータが無視されました。"},
        {"EXPORT_XLIFF_DOCLIST", "エクスポートされるXLIFFドキュメント: "},
        {"XLIFF_DOC", "言語{1}の{0}"},
        {"EXPORT_ERROR", "ドキュメント\"{0}\"をリポジトリからロード中に例外が発生しました。"},
        {"EXPORT_DBDRV_USAGE", "\"エクスポートされたXMLドキュメントに挿入する必要があるDBDRVコマンドを含むファイル\""},
        {"DELETE_USAGE", "JRADドキュメント削除用リポジトリ削除ユーティリティ\n" +
          "Copyright(c) Example Vendor 2005. All rights reserved.\n\n" +
          "使用方法:\n" +
          "base_document_nameを削除\n" +
          "       -base (ベース・ドキュメントを削除)\n" +
          "       -allcusts (すべてのカスタマイズを削除)\n" +
          "       -function \"ファンクション名\"\n" +
          "       -verticalization \"垂直化ID\"\n" +
          "       -localization \"ローカリゼーション・コード\"\n" +
          "       -site \"サイトID\"\n" +
          "       -org \"組織ID\"\n" +
          "       -responsibility \"職責ID\"\n" +
          "       -user \"ユーザーID\"\n" +
          "       -portlet \"参照パス\"\n" +
          "       -username \"ユーザー名\"\n" +
          "       -password \"パスワード\"\n" +
          "       -sid \"データベースSID\"\n" +
          "       -host \"ホスト名\"]\n" +
          "       -port \"ポート\" \n\n" +
          "例1: すべてのカスタマイズを含むページ、/oracle/apps/ak/pages/TestPageを削除します。\n" +
          "delete /oracle/apps/ak/pages/TestPage -base -allcusts -username apps -password apps " +
          "-sid dev115 -host appsdb.example -port 1521\n\n" +
          "例2: ページ/oracle/apps/ak/pages/TestPageの、site=0およびuser=100のカスタマイズすべてを削除します。\n" +
          "delete /oracle/apps/ak/pages/TestPage -site 0 -user 100 -username apps -password apps " +
          "-sid dev115 -host appsdb.example -port 1521\n\n" +
          "注意1: ドキュメントがパッケージ・ファイルの場合、すべての子ドキュメントも削除されます。\n\n" +
          "注意2: 開発者がシードしたユーザー・カスタマイズを削除するには、user=seeded_developerを使用します。" +
          "ユーザーがシードしたユーザー・カスタマイズを削除するには、user=seeded_customerを使用します。"},

        {"DEVDOC_PROCESSING_DOCUMENT", "ドキュメントの処理中: "},
        {"TOOL_USAGE", "プロパティ・メタメタデータを出力するユーティリティ\n" +
          "Copyright(c) Example Vendor 2005. All rights reserved.\n\n" +
          "使用方法:\n" +
          "printprops"},
        {"VISIBLE", "表示"},
        {"HIDDEN", "非表示"},
        {"HEADINGS", "コンポーネント: XML属性名: PI表示名: PIで非表示/表示"},
        {"TOOL_EXAMPLE", "例: \nprintprops "},
        {"MMDVER_USAGE", "\"MMDファイルのバージョン\""},
        {"PROP_TYPE_USAGE", "\"必要なメタメタデータのタイプ(翻訳またはカスタマイズ)\""},
        {"BUILD", "ビルド"},
        {"REFACTOR_TOOL_USAGE", "リファクタ・ユーティリティ\n" +
          "Copyright(c) Example Vendor 2005. All rights reserved.\n" +
          "使用方法:\n" +
          "mdsrefactor マッピング・ファイル名"},
        {"REFACTOR_EXAMPLE", "例:"},
        {"REFACTOR_MAPPING_FILENAME", "D:/temp/mapping_file"},
        {"REFACTOR_LOGFILE_HEADER", "マッピング・ファイル{0}のリファクタ・ユーティリティによって生成されたログファイル。"},
        {"REFACTOR_LOGFILE_CHANGES", "\"{1}\"->\"{2}\"マッピングに{0}変更が行われました"},
        {"REFACTOR_LOGFILE_ERROR", "無効なマッピング: {0}"},
        {"REFACTOR_TOOL_START", "マッピング・ファイル{0}を処理中です..."},
        {"REFACTOR_TOOL_DONE", "リファクタは完了しました。"}, 
        {"NAMESPACE_URI_WARNING","\"{0}\"は無効なURI \"{1}\"で定義されています。 "}

    };
}
