<?xml version="1.0" encoding="UTF-8"?>
<!-- overview-summary.html: the same packages@cssStyleSheet/package@{name,location} list as the
     overview frame, shown as the starting page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/packages">
    <html>
      <head>
        <title>Overview</title>
        <link rel="stylesheet" type="text/css" href="{@cssStyleSheet}"/>
      </head>
      <body>
        <h1>Overview</h1>
        <table>
          <tr><th>Packages</th></tr>
          <xsl:for-each select="package">
            <tr>
              <td>
                <a href="{@location}.html" target="packageFrame">
                  <xsl:value-of select="@name"/>
                  <xsl:if test="@name = ''">/</xsl:if>
                </a>
              </td>
            </tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
