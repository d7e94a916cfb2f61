<?xml version="1.0" encoding="UTF-8"?>
<!-- overview-frame.html: packages@cssStyleSheet/package@{name,location}; each location is the
     package frame's path from the output root, without ".html". -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/packages">
    <html>
      <head>
        <title>Packages</title>
        <link rel="stylesheet" type="text/css" href="{@cssStyleSheet}"/>
      </head>
      <body>
        <p><a href="overview-summary.html" target="summaryFrame">Overview</a></p>
        <p><a href="alldocuments-frame.html" target="packageFrame">All Documents</a></p>
        <h3>Packages</h3>
        <xsl:for-each select="package">
          <a href="{@location}.html" target="packageFrame">
            <xsl:value-of select="@name"/>
            <xsl:if test="@name = ''">/</xsl:if>
          </a>
          <br/>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
