<?xml version="1.0" encoding="UTF-8"?>
<!-- One developer doc page: developerDocs@{packageName,documentName,cssStyleSheet} holding a
     developerDoc for each documented element. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/developerDocs">
    <html>
      <head>
        <title><xsl:value-of select="@documentName"/></title>
        <link rel="stylesheet" type="text/css" href="{@cssStyleSheet}"/>
      </head>
      <body>
        <xsl:if test="@packageName != ''">
          <p class="package"><xsl:value-of select="@packageName"/></p>
        </xsl:if>
        <h1><xsl:value-of select="@documentName"/></h1>
        <xsl:apply-templates select="developerDoc"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="developerDoc">
    <div class="developerDoc">
      <h2>
        <xsl:if test="@uniqueId">
          <a name="{@uniqueId}"/>
        </xsl:if>
        <xsl:value-of select="@style"/>
        <xsl:if test="@uniqueId"> (<xsl:value-of select="@uniqueId"/>)</xsl:if>
      </h2>
      <p class="componentType"><xsl:value-of select="@componentType"/></p>
      <xsl:apply-templates select="extends|use"/>
      <xsl:apply-templates select="description"/>
      <xsl:apply-templates select="developerDocTagGroups/developerDocTagGroup"/>
    </div>
  </xsl:template>

  <!-- value already holds the relative link, ".html" included -->
  <xsl:template match="extends|use">
    <p class="reference">
      <xsl:choose>
        <xsl:when test="@propertyDisplayName != ''">
          <xsl:value-of select="@propertyDisplayName"/>
        </xsl:when>
        <xsl:otherwise><xsl:value-of select="local-name()"/></xsl:otherwise>
      </xsl:choose>
      <xsl:text>: </xsl:text>
      <a href="{@value}"><xsl:value-of select="@displayName"/></a>
    </p>
  </xsl:template>

  <!-- the generator splits the text at its first period and drops that period -->
  <xsl:template match="description">
    <p class="introduction">
      <xsl:value-of select="introduction" disable-output-escaping="yes"/>
      <xsl:if test="details">.</xsl:if>
    </p>
    <xsl:if test="normalize-space(details) != ''">
      <p class="details"><xsl:value-of select="details" disable-output-escaping="yes"/></p>
    </xsl:if>
  </xsl:template>

  <xsl:template match="developerDocTagGroup">
    <h3><xsl:value-of select="@name"/></h3>
    <dl>
      <xsl:for-each select="developerDocTag">
        <dt>
          <xsl:choose>
            <xsl:when test="@displayName != ''"><xsl:value-of select="@displayName"/></xsl:when>
            <xsl:otherwise><xsl:value-of select="@name"/></xsl:otherwise>
          </xsl:choose>
        </dt>
        <dd><xsl:value-of select="." disable-output-escaping="yes"/></dd>
      </xsl:for-each>
    </dl>
  </xsl:template>
</xsl:stylesheet>
