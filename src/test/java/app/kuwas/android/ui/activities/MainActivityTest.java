/*
 * Runs the app's screens under Robolectric against a local stub site, which renders whatever
 * tab-separated rows a test has written into a temporary folder. Each test starts a site on a free
 * port and points ApiClient's base URL property at it, so the app's requests land there. Tests
 * that need a site that is down stop it first. Volley fetches on background threads and delivers
 * on the main looper, so tests idle that looper through await until a condition holds. The load
 * helper drives a screen through a failed load, two refreshes and a failed refresh.
 */
package app.kuwas.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import app.kuwas.android.App;
import app.kuwas.android.R;
import app.ui.fragments.StandingFragment;
import app.ui.fragments.TopScorersFragment;
import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sun.net.httpserver.HttpServer;

import data.soccer.api.client.ApiClient;
import data.soccer.api.network.ResponseBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import stubs.StubSite;

/** The app's screens against the stub site, which serves the files each test writes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    HttpServer site;
    MainActivity activity;

    @Before
    public void siteUp() throws IOException {
        // Port 0 lets the system pick a free port. ApiClient reads the property at each request,
        // so calling siteUp again on a new port redirects every later request.
        site = StubSite.start(0, data.getRoot().toPath());
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + site.getAddress().getPort());
    }

    @After
    public void siteDown() {
        site.stop(0);
    }

    void write(String file, String... lines) throws IOException {
        // Each line becomes one table row. The site reads the file at each request, so rewriting
        // it changes the next response.
        Files.write(data.getRoot().toPath().resolve(file), Arrays.asList(lines));
    }

    /** Idles the main looper, where Volley delivers, until done (10 s at most), then 1 s more. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms of looper time plus 20 ms of real sleep. The sleep gives
        // Volley's threads wall-clock time to finish their work.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
        // The extra second lets work queued after the condition, such as animations, settle before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    View open(boolean topScorers) {
        // A fresh start with no saved state, so the standings fragment is shown first.
        activity = Robolectric.setupActivity(MainActivity.class);
        if (topScorers) {
            activity.findViewById(R.id.scorers_button).performClick();
            // The fragment commit is asynchronous; idling runs it before the container's view is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** Uncached from a site that is down: the error shows until loads replace the rows, and a failure keeps them. */
    void load(View screen, String file, String[] lines, String logTag, IntSupplier rows) throws Exception {
        // Turned off before any refresh in this method, so that every load checked below runs with
        // the flag off.
        App.instance.getApiClient().cacheEnabled = false;
        View error = screen.findViewById(R.id.error_layout);
        // Callers stop the site before opening the screen, so the first load fails and the error
        // layout shows.
        await(() -> error.getVisibility() == View.VISIBLE);
        // Starts a new site and updates the property to its port.
        siteUp();
        // The second page keeps only the second and third lines, so the count falls from the full
        // page to 2. That shows the rows are replaced, not appended.
        for (String[] page : new String[][]{lines, {lines[1], lines[2]}}) {
            write(file, page);
            screen.findViewById(R.id.refresh_button).performClick();
            await(() -> rows.getAsInt() == page.length);
        }
        // The loading overlay has faded out fully.
        assertEquals(0, screen.findViewById(R.id.loading_layout).getAlpha(), 0);
        site.stop(0);
        screen.findViewById(R.id.refresh_button).performClick();
        // The two entries are expected from the failed first load and this failed refresh.
        await(() -> ShadowLog.getLogsForTag(logTag).size() == 2);
        // After a failed refresh the rows that were already loaded stay, and the error layout
        // stays hidden.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, rows.getAsInt());
    }

    static String[] teams() {
        String[] teams = new String[30];
        for (int i = 0; i < teams.length; i++) {
            // Example: i = 2 gives position 3, "Team 2", played 2, won 1, drawn 0, lost 1, goals 3
            // for and 4 against, difference -1, points 3.
            teams[i] = (i + 1) + "\tTeam " + i + "\t2\t1\t0\t1\t3\t4\t-1\t3";
        }
        return teams;
    }

    @Test
    public void start() {
        open(false);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StandingFragment);
        // Creates a second activity, so the check after the tap on the scorers button starts from
        // a fresh standings screen.
        open(true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TopScorersFragment);
    }

    @Test
    public void insetsPadTheAppBarBelowTheStatusBar() {
        open(false);
        // The top inset of 24 must reach the app bar as 24 px of top padding.
        activity.findViewById(android.R.id.content).dispatchApplyWindowInsets(
                new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build());
        assertEquals(24, activity.findViewById(R.id.app_bar).getPaddingTop());
    }

    @Test
    public void theTableShowsTheRowsAndOpensATappedTeam() throws Exception {
        // Stopped before the screen opens, so the first load fails as load expects.
        site.stop(0);
        View screen = open(false);
        ViewGroup table = screen.findViewById(R.id.main_standing_table);
        load(screen, "standings.tsv", teams(), "Ranking", table::getChildCount);
        // Child 1 comes from the second page's second line, which is the third team: position 3,
        // "Team 2". Cell 3 is the goal difference.
        ViewGroup row = (ViewGroup) table.getChildAt(1);
        assertEquals("Team 2", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("-1", ((TextView) row.getChildAt(3)).getText().toString());

        row.performClick();
        // The tap records an intent instead of starting an activity; building TeamInformation from
        // that intent checks the Team it carries.
        TeamInformation team = Robolectric.buildActivity(TeamInformation.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Team 2\n\nPosition: 3\nPlayed: 2\nWon: 1\nDrawn: 0\nLost: 1\nGoals for: 3\nGoals against: 4\n"
                        + "Goal difference: -1\nPoints: 3",
                ((TextView) ((ViewGroup) team.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aCachedTableStaysForARefreshAndScrollingRaisesTheAppBar() throws Exception {
        // The cache flag stays on, so this page is cached with the CachedStringRequest lifetimes.
        write("standings.tsv", teams());
        ViewGroup table = open(false).findViewById(R.id.main_standing_table);
        await(() -> table.getChildCount() == 30);
        // The site now serves one row. Within the 3 minute soft lifetime the refresh is answered
        // from the cache, so 30 rows come back.
        write("standings.tsv", "1\tAlpha\t1\t1\t0\t0\t1\t0\t1\t3");
        View first = table.getChildAt(0);
        activity.findViewById(R.id.refresh_button).performClick();
        // A new first child shows that the table was rebuilt, not left as it was.
        await(() -> table.getChildAt(0) != first);
        assertEquals(30, table.getChildCount());

        View scroll = activity.findViewById(R.id.nested_scroll_view);
        // Pairs of scroll offset and expected elevation in dp: 20 gives 8, and 100 gives 12.
        for (int[] scrollAndElevation : new int[][]{{20, 8}, {100, 12}}) {
            scroll.scrollTo(0, scrollAndElevation[0]);
            assertEquals(AppUtils.dpToPx(activity, scrollAndElevation[1]), activity.findViewById(R.id.app_bar).getElevation(), 0);
        }
    }

    @Test
    public void topScorersListThePlayersAndPassTapsOn() throws Exception {
        site.stop(0);
        View screen = open(true);
        ViewGroup list = screen.findViewById(R.id.mainScoresRecyclerView);
        // After the second page, child 1 is the third line, shown as name, a line break, then team
        // · goals.
        load(screen, "scorers.tsv", new String[]{"Abebe\tAlpha FC\t7", "Bekele\tBeta\t5", "Chala\tGamma\t3"},
                "TopPFragment", list::getChildCount);
        assertEquals("Chala\nGamma · 3", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(0).performClick();
        // The long tap is expected not to be consumed.
        assertEquals(false, list.getChildAt(0).performLongClick());
    }

    @Test
    public void scrollingTopScorersSetsTheSheetAndRaisesTheAppBar() throws Exception {
        // Team lines serve as scorer lines. Player reads only the first three cells, for example
        // "1", "Team 0", "2". Thirty rows give the list room to scroll.
        write("scorers.tsv", teams());
        ViewGroup list = open(true).findViewById(R.id.mainScoresRecyclerView);
        await(() -> list.getChildCount() > 0);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        // Each triple is a scroll delta, an expected sheet state and an expected elevation in dp.
        // States 3 and 4 are BottomSheetBehavior's STATE_EXPANDED and STATE_COLLAPSED. A negative
        // delta scrolls back up.
        for (int[] scroll : new int[][]{{30, 3, 12}, {-20, 4, 4}, {5, 4, 6}, {100, 3, 19}}) {
            list.scrollBy(0, scroll[0]);
            await(() -> sheet.getState() == scroll[1]);
            assertEquals(AppUtils.dpToPx(activity, scroll[2]), activity.findViewById(R.id.app_bar).getElevation(), 0);
        }
    }

    @Test
    public void pagesWithoutTheirTableOrWithABadRowAreErrors() {
        List<String> errors = new ArrayList<>();
        // The second page has no tbody and leaves its td tags open, but Jsoup's HTML parser adds
        // the tbody and closes the cells. Its table carries both classes, so both parsers find it,
        // and "x" fails parseInt in both constructors.
        for (String page : new String[]{"<p>None</p>", "<table class='sp-league-table sp-player-list'><tr><td>1<td>A<td>x"}) {
            ApiClient.parseStandings(true, teams -> fail("parsed " + teams), errors::add, page);
            ResponseBridge.parsePlayers(players -> fail("parsed " + players), errors::add, page);
        }
        // Two pages times two parsers gives four errors. The fail callbacks show that a success
        // callback never runs.
        assertEquals(4, errors.size());
    }
}
