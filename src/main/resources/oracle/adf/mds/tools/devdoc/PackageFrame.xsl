<?xml version="1.0" encoding="UTF-8"?>
<!-- <pkg>/package-frame.html: documents[@packageName]/document@{name,location}; each location is
     the page's path from this package's folder, without ".html". packageName is set only for a
     package document, whose package-summary.html lies in the same folder. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/documents">
    <html>
      <head>
        <title>Documents</title>
      </head>
      <body>
        <h3>
          <xsl:choose>
            <xsl:when test="@packageName">
              <a href="package-summary.html" target="summaryFrame">
                <xsl:value-of select="@packageName"/>
              </a>
            </xsl:when>
            <xsl:otherwise>Documents</xsl:otherwise>
          </xsl:choose>
        </h3>
        <xsl:for-each select="document">
          <a href="{@location}.html" target="summaryFrame"><xsl:value-of select="@name"/></a>
          <br/>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
