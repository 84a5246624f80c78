package es.velvenex.misquadarbitros;

import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.server();
    }

    @Test
    public void freshStartShowsLogin() {
        MainActivity activity = TestSupport.launch();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_LOGIN"));
    }
}
