package oracle.adf.mds.util;

import java.util.LinkedHashMap;

/**
 * A map whose iteration follows the order in which keys were first put.
 */
public class SequentialMap extends LinkedHashMap
{
}
