<?xml version="1.0" encoding="UTF-8"?>
<!-- alldocuments-frame.html: documents/document@{name,location}; each location is the page's path
     from the output root, without ".html". -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/documents">
    <html>
      <head>
        <title>All Documents</title>
      </head>
      <body>
        <h3>All Documents</h3>
        <xsl:for-each select="document">
          <a href="{@location}.html" target="summaryFrame"><xsl:value-of select="@name"/></a>
          <br/>
        </xsl:for-each>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
