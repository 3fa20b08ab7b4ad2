package plfx;
import org.junit.jupiter.api.Test;
class H4TmpTest {
    @Test
    void t() throws Exception {
        Fx.errors.clear();
        Fx.data.put("mu", new plfx.screen.utility.search.SearchScreenTest.Titles());
        Fx.run(() -> {
            for (plfx.screen.Screen s : new plfx.screen.Screen[]{plfx.screen.ScreenStore.getSelectLangScreen(), plfx.screen.offer.OfferFactory.createOfferScreen(),
                plfx.screen.help.HelpFactory.createHelpScreen(), plfx.screen.ScreenStore.getSearchScreen(), plfx.screen.utility.lock.LockScreenFactory.createLockScreen()}) {
                plfx.msg.screen.ScreenProcessor.process(s.getTemplate(), s.getTemplate().getDefaultBundle());
            }
        });
        System.out.println("H4ERRORS " + Fx.errors);
    }
}
