package oracle.adf.mds.tools.util;

import com.sun.java.util.collections.ArrayList;

import java.io.File;

public class FileUtils {
    /**
     * Validates if File is a .xml file or not.
     * returns false if extension is not .xml.
     */
    public static boolean isXmlFile(File f) 
    {
      String fileStr = f.toString();
      int index = fileStr.lastIndexOf(".");
      // Only the part after the last dot is compared, ignoring case, so "a.XML" matches; a dot in
      // a folder name with no file extension can also be picked up.
      if( (index != -1) && (fileStr.substring(index+1).equalsIgnoreCase("xml")) )
            return true;

        return false;
    }
    
    public static void getJRADXmlFiles(File currentFile, ArrayList fileList, 
                                       boolean processRecursively) 
    { 
      // list() returns null when currentFile is not a readable directory, which holds no files.
      String[] files = currentFile.list();  
      if (files == null)
        return;
      for(int i=0; i< files.length; i++) 
      {
        
        // Paths are built from currentFile's path, so they are relative if the starting file was
        // relative.
        String filePath =  currentFile.getPath() + File.separator + files[i];
        File f = new File( filePath );
        
        if(f.isFile() && isXmlFile(f)) 
            fileList.add(filePath); 
        else if (f.isDirectory() && processRecursively) 
            getJRADXmlFiles(f,  fileList, processRecursively);
      }
    } 
    
    /**
     * Replaces slash in the filename with 
     * corresponding file separator.
     */
    public static String replaceSlash(String fileName)
    {
      return fileName.replace('/', File.separatorChar);
    }

    /**
     * Creates all directories if specified os-based
     * filename doesnt exist ( in java.io.File object ).
     */
    public static File createDirectory(String aDirOrName)
    {
      File result = new File(aDirOrName);

      // Only the parent directories are created; the named file or folder itself is not created.
      String aParentName = new File(aDirOrName).getParent();

      if (aParentName != null)
      {
        File aParentDir = new File(aParentName);
        if (!aParentDir.exists())
        {
          // The result of mkdirs is not checked, so a failure shows up only when the returned File
          // is used.
          aParentDir.mkdirs();
        }
      }
      return result;
    }    
}
