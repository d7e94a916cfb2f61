package oracle.adf.mds.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.net.MalformedURLException;
import java.net.URL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.mds.exception.MDSException;

/**
 * File helpers of the metadata tools. An xml path is a list of root directories joined by the
 * platform's path separator; package paths below a root start with "/".
 */
public class FileUtils
{
  /**
   * @param xmlPath an xml path
   * @return its directories, or null for a null path
   */
  public static String[] getPathDirectories(String xmlPath)
  {
    // A null path gives null, not an empty array.
    if (xmlPath == null)
      return null;
    // split drops trailing empty entries, so "a;b;" yields two directories, but an empty entry in
    // the middle stays.
    return xmlPath.split(File.pathSeparator);
  }

  /**
   * @param xmlPath an xml path, with '/' or '\' as separators
   * @return the same path with the platform's file separators
   */
  public static String getPDPath(String xmlPath)
  {
    if (xmlPath == null)
      return null;
    // Both separators are replaced, so a mix such as "a/b\c" also comes out with platform
    // separators only.
    return xmlPath.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }

  /**
   * @param paths directory URLs
   * @return the xml path of their directories
   */
  public static String convertToPDPath(URL[] paths)
  {
    StringBuffer xmlPath = new StringBuffer();
    for (int i = 0; i < paths.length; i++)
    {
      if (i > 0)
        xmlPath.append(File.pathSeparator);
      // getFile gives the URL's path without decoding it, so escapes such as %20 stay in the
      // result.
      xmlPath.append(getPDPath(paths[i].getFile()));
    }
    return xmlPath.toString();
  }

  /**
   * @param xmlPath an xml path
   * @return one URL for each of its directories
   */
  public static URL[] convertToURL(String xmlPath) throws MalformedURLException
  {
    String[] dirs = getPathDirectories(xmlPath);
    URL[] urls = new URL[dirs.length];
    for (int i = 0; i < dirs.length; i++)
      urls[i] = new File(dirs[i]).toURI().toURL();
    return urls;
  }

  /**
   * @param xmlPath an xml path
   * @throws MDSException when one of its entries is not an existing directory
   */
  public static void validateXmlPath(String xmlPath) throws MDSException
  {
    String[] dirs = getPathDirectories(xmlPath);
    for (int i = 0; i < dirs.length; i++)
    {
      // isDirectory is false both for a missing entry and for a plain file. Either one throws
      // NO_FILE naming that entry.
      if (!new File(dirs[i]).isDirectory())
        throw new MDSException(null, "NO_FILE", dirs[i], null, null);
    }
  }

  /**
   * @param xmlPath an xml path; may be null
   * @param name a file name relative to a root, with or without ".xml", or a reference: a
   *        document name, with a component after '.', or a document in a package file after '/'
   * @return the first existing file of that name under the directories of the path, or of the
   *         package file that holds it, or null
   */
  public static File getFileName(String xmlPath, String name)
  {
    String[] dirs = getPathDirectories(xmlPath);
    if (dirs == null || name == null)
      return null;
    // A trailing ".xml" is cut first. Otherwise everything from the first '.' goes, so
    // "/a/Doc.item1" becomes "/a/Doc".
    if (name.endsWith(".xml"))
      name = name.substring(0, name.length() - ".xml".length());
    else if (name.indexOf('.') != -1)
      name = name.substring(0, name.indexOf('.'));
    // The second candidate is the parent path, such as "/a/Attrs" for "/a/Attrs/NameAS": the
    // package file that holds a child document. With no '/', or only a leading one, Math.max gives
    // 0 and the candidate is "".
    String[] names = {name, name.substring(0, Math.max(name.lastIndexOf('/'), 0))};
    // The loop stops at the first empty candidate, so "" is never looked up and an empty name
    // tries nothing.
    for (int n = 0; n < names.length && names[n].length() > 0; n++)
    {
      for (int i = 0; i < dirs.length; i++)
      {
        // For example, directory "/x" and name "/a/Doc" give the file "/x/a/Doc.xml".
        File f = new File(dirs[i], getPDPath(names[n] + ".xml"));
        // The document itself is looked for in every directory before its package file is tried.
        // Within a candidate, the earliest directory wins.
        if (f.isFile())
          return f;
      }
    }
    return null;
  }

  /**
   * @param dir a directory
   * @param excludedNames names of files to leave out
   * @return the paths of the ".xml" files directly in the directory
   */
  public static List getMMDFiles(File dir, List excludedNames)
  {
    List files = new ArrayList();
    // listFiles gives null when dir is not a readable directory. That case returns the empty list.
    File[] list = dir.listFiles();
    if (list == null)
      return files;
    // listFiles has no order of its own, so sorting keeps the result the same from run to run.
    Arrays.sort(list);
    for (int i = 0; i < list.length; i++)
    {
      // Excluded names are matched against the whole file name, ".xml" included.
      if (list[i].isFile() && list[i].getName().endsWith(".xml") &&
          (excludedNames == null || !excludedNames.contains(list[i].getName())))
        files.add(list[i].getPath());
    }
    return files;
  }

  /**
   * @param rootDir the root directory of the documents
   * @param excludes names of files and directories to leave out; may be null
   * @return the package paths below the root that hold ".xml" documents ("" for the root itself,
   *         else starting with "/"), or null when there are none
   */
  public static String[] getPackagesHavingDocuments(String rootDir, List excludes)
  {
    List packages = new ArrayList();
    collectPackages(new File(rootDir), "", excludes, packages);
    // null, not an empty array, when no package holds a document.
    return packages.isEmpty() ? null : (String[])packages.toArray(new String[0]);
  }

  private static void collectPackages(File dir, String pkgPath, List excludes, List packages)
  {
    // The root is added as "". Subdirectories are searched even when their parent holds no
    // document, so "/a/b" can appear without "/a".
    if (getDocumentNames(dir, excludes) != null)
      packages.add(pkgPath);
    File[] list = dir.listFiles();
    if (list == null)
      return;
    Arrays.sort(list);
    for (int i = 0; i < list.length; i++)
    {
      if (list[i].isDirectory() && !isExcluded(list[i], excludes))
        collectPackages(list[i], pkgPath + "/" + list[i].getName(), excludes, packages);
    }
  }

  /**
   * @param rootDir the root directory of the documents
   * @param pkgPath a package path below the root
   * @param excludes names of files to leave out; may be null
   * @return the names, without ".xml", of the documents in the package, or null when there are none
   */
  public static String[] getDocumentNames(String rootDir, String pkgPath, List excludes)
  {
    // The root and the package path are joined by plain concatenation. pkgPath must therefore
    // start with "/", as collectPackages makes it, or be "" for the root.
    return getDocumentNames(new File(rootDir + getPDPath(pkgPath)), excludes);
  }

  private static String[] getDocumentNames(File dir, List excludes)
  {
    List names = new ArrayList();
    File[] list = dir.listFiles();
    if (list == null)
      return null;
    Arrays.sort(list);
    for (int i = 0; i < list.length; i++)
    {
      String name = list[i].getName();
      // The same name check as for directories. A file is excluded by its full name, ".xml"
      // included.
      if (list[i].isFile() && name.endsWith(".xml") && !isExcluded(list[i], excludes))
        names.add(name.substring(0, name.length() - ".xml".length()));
    }
    // null both when no document is found and when dir cannot be listed.
    return names.isEmpty() ? null : (String[])names.toArray(new String[0]);
  }

  private static boolean isExcluded(File f, List excludes)
  {
    return excludes != null && excludes.contains(f.getName());
  }

  /**
   * Copies a resource into a directory, which is created when needed.
   *
   * @param src the resource
   * @param destDir the directory
   * @param fileName the name of the copy
   */
  public static void fileCopy(URL src, String destDir, String fileName) throws MDSException
  {
    File dir = new File(destDir);
    // The result of mkdirs is not checked. If the directory cannot be made, opening the output
    // fails and is reported as WRITE_ERROR.
    dir.mkdirs();
    try
    {
      InputStream in = src.openStream();
      try
      {
        // The output is opened inside the input's try, so the input is closed even when the output
        // cannot be opened.
        OutputStream out = new FileOutputStream(new File(dir, fileName));
        try
        {
          // InputStream.transferTo needs Java 9 or later.
          in.transferTo(out);
        }
        finally
        {
          out.close();
        }
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      // Any IOException, from reading or from writing, is reported as WRITE_ERROR with the target
      // path.
      throw new MDSException(e, "WRITE_ERROR", new File(dir, fileName).getPath(), null, null);
    }
  }

  /**
   * @param pkgPath a package path such as "/a/b"
   * @return the relative path from that package back to the root, such as "../../"
   */
  public static String getRelativeOutputDir(String pkgPath)
  {
    StringBuffer dir = new StringBuffer();
    // "/a/b" splits into "", "a" and "b". Empty segments are skipped, so "a//b/" also gives
    // "../../", and "" or "/" give "".
    String[] segments = pkgPath.split("/");
    for (int i = 0; i < segments.length; i++)
    {
      if (segments[i].length() > 0)
        dir.append("../");
    }
    return dir.toString();
  }
}
