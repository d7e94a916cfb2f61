/*
 * Exercises the metadata manager against a fresh H2 repository from the TestRepository rule. A
 * page and a base region, opened from XML files through the DesignTimeJobsTest helpers, are saved
 * to the repository and listed under a path. They are then removed from the manager, read back
 * from the database, and searched by item id pattern. Each read-back is checked for coming from
 * the repository source.
 */
package oracle.adf.mds.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.adf.mds.dt.mds.generic.MDSConstants;
import oracle.adf.mds.dt.mds.generic.MDSDocument;
import oracle.adf.mds.dt.mds.generic.MDSMetadataManager;
import oracle.adf.mds.dt.mds.generic.MDSSearchObject;
import oracle.adf.mds.repos.api.TestRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The repository job of the design-time model, on an H2 repository.
 */
public class DesignTimeReposTest
{
  static final String PKG = DesignTimeJobsTest.PKG;

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Rule
  public TestRepository repo = new TestRepository();

  @Test
  public void documentsAreSavedListedLoadedAndSearchedInTheRepository() throws Exception
  {
    java.io.File root = tmp.newFolder("xml");
    MDSMetadataManager mgr = DesignTimeJobsTest.newManager(root);
    MDSDocument page = DesignTimeJobsTest.openPage(mgr, root);
    // The URL comes from the rule, so every run gets its own database with the schema freshly
    // loaded.
    mgr.setDBConnection(repo.getURL());
    MDSDocument base = mgr.getDocument("BaseRN", PKG);
    // Saves with an empty and a non-empty second argument; both must report success.
    assertTrue(mgr.saveDocumentToDB(page, ""));
    assertTrue(mgr.saveDocumentToDB(base, "me"));
    ArrayList docs = new ArrayList();
    mgr.getDocumentsFromDB("/oracle/apps", true, docs);
    // The listing order is not part of the expectation, so natural-order sorting makes the
    // comparison stable.
    docs.sort(null);
    assertEquals(Arrays.asList(PKG + "/BaseRN", PKG + "/DemoPG"), docs);

    // With both documents gone from the manager, the next load and the getDocument call can only
    // come from the repository, which the DB_SOURCE checks confirm.
    mgr.removeDocument(page);
    mgr.removeDocument(base);
    MDSDocument loaded = mgr.loadDocumentFromDB("DemoPG", PKG, true);
    assertEquals(MDSConstants.DB_SOURCE, loaded.getSource());
    assertEquals(MDSConstants.DB_SOURCE, mgr.getDocument(null, PKG, "BaseRN").getSource());
    assertEquals("Base Prompt", loaded.getUIComponent("item2").getPropertyValue("prompt"));

    // REPOS_ONLY with "item%" under /oracle/apps must find exactly item1 to item3 of DemoPG, so
    // BaseRN contributes no match.
    MDSSearchObject so = new MDSSearchObject(MDSConstants.JRAD_ITEM, MDSSearchObject.REPOS_ONLY,
                                             "item%", "/oracle/apps", true, root.getPath(), null);
    so.setResultPropertiesRequired(new String[] {"FULLNAME", "ID", "STYLE", "REPOSITORY"});
    assertEquals(Arrays.asList(PKG + "/DemoPG.item1 messageTextInput",
                               PKG + "/DemoPG.item2 messageTextInput",
                               PKG + "/DemoPG.item3 messageTextInput"),
                 DesignTimeJobsTest.find(mgr, so));
  }
}
