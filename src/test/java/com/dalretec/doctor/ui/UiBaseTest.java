/*
 * Drives the appointment list screen under Robolectric against the in-process AppServer and checks
 * the list's behaviour: the paging parameters, the load-more footer states, the end-of-data toast,
 * pull-to-refresh replacing the rows, and the error view with its retry. Each test sets the
 * server's body for LIST before the request that should receive it. It then opens the screen or
 * clicks, and waitFor blocks until the server has logged the expected number of requests for that
 * path. Helpers find the recycler, the footer and the error view by walking child views, and texts
 * flattens the TextViews under a view so assertions can check what rows show.
 */
package com.dalretec.doctor.ui;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.doctor.AppRun;
import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ItemAppointListBinding;
import com.dalretec.doctor.module.user.appoint.AppointListActivity;
import com.dalretec.doctor.server.AppServer;
import com.dalretec.doctor.ui.widget.ptr.DRPtrClassicFrameLayout;
import com.dalretec.doctor.ui.widget.recycler.loadmore.LoadMoreDefaultFooterView;
import com.dalretec.doctor.ui.widget.request.AbstractRequestBadLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The list base (BaseRecyclerFragment, BaseDataSource) on the user's appointment list: pages,
 * pull-to-refresh, no more data, the error view; its rows are data-binding layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class UiBaseTest {

    /**
     * Path the list screen requests; bodies, the last request and request counts are all looked up
     * by it.
     */
    private static final String LIST = "rabbit/v1/customer/newHouse/reservation-recording";

    private AppointListActivity screen;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the per-test preparation is in setUp.
        AppServer.start();
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.device();
    }

    @Test
    public void listPagesRefreshesAndEnds() {
        // Twenty rows, the same count as the pageSize the screen asks for; the footer is then
        // expected to offer loading more.
        AppServer.setBody(LIST, page("楼盘", 1, 20));
        open();
        assertEquals("1", AppServer.lastRequest(LIST).query.get("pageNo"));
        assertEquals("20", AppServer.lastRequest(LIST).query.get("pageSize"));
        View row = recycler().getChildAt(0);
        // The binding is read back from the row view, so this fails unless rows are inflated
        // through data binding with callButton bound to tv_tel.
        ItemAppointListBinding binding = DataBindingUtil.getBinding(row);
        assertEquals(row.findViewById(R.id.tv_tel), binding.callButton);
        assertTrue(texts(row).contains("楼盘1"));
        assertEquals("点击加载更多", footerText());

        // Second page of 5 rows numbered 21 to 25, continuing the first page's names.
        AppServer.setBody(LIST, page("楼盘", 21, 5));
        clickFooter();
        assertEquals("2", AppServer.lastRequest(LIST).query.get("pageNo"));
        // 25 rows plus one adapter item for the load-more footer.
        assertEquals(25 + 1, recycler().getAdapter().getItemCount());
        // footer() scrolls to the last position, bringing the later rows into view so texts can
        // see the 25th row.
        footer();
        assertTrue(texts(recycler()).contains("楼盘25"));

        // An empty list is the end of data: page 3 is still requested, then the toast and the
        // footer's ended state follow.
        AppServer.setBody(LIST, "{\"list\":[]}");
        clickFooter();
        assertEquals("3", AppServer.lastRequest(LIST).query.get("pageNo"));
        assertEquals("~ 木有了,亲  ~", ShadowToast.getTextOfLatestToast());
        assertEquals("没有更多了", footerText());
        // A click on the ended footer must leave the request count at 3.
        clickFooter();
        assertEquals(3, AppServer.requests(LIST).size());

        // Pull-to-refresh with a 2-row body restarts at page 1 and replaces the old rows rather
        // than appending.
        AppServer.setBody(LIST, page("新盘", 1, 2));
        ((DRPtrClassicFrameLayout) screen.findViewById(R.id.ptr_frame_layout)).autoRefresh();
        // Four requests in total: three paging requests came before this one.
        waitFor(4);
        assertEquals("1", AppServer.lastRequest(LIST).query.get("pageNo"));
        assertEquals(2 + 1, recycler().getAdapter().getItemCount());
        assertTrue(texts(recycler()).contains("新盘2"));
        assertTrue(!texts(recycler()).contains("楼盘1"));
    }

    /** A first page without data shows the error view; its retry loads the list. */
    @Test
    public void firstPageErrorShowsRetry() {
        // No body is set for LIST here, so the first page has no data.
        open();
        AbstractRequestBadLayout error = errorView();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ptr_frame_layout).getVisibility());
        // The toast names the requested path.
        assertEquals("暂无数据 (" + LIST + ")", ShadowToast.getTextOfLatestToast());

        AppServer.setBody(LIST, page("楼盘", 1, 3));
        // The error layout holds several child states; the retry view is taken from whichever
        // child is visible.
        View retry = null;
        for (int i = 0; i < error.getChildCount(); i++) {
            if (error.getChildAt(i).getVisibility() == View.VISIBLE) {
                retry = error.getChildAt(i).findViewById(R.id.tv_netword_request);
            }
        }
        retry.performClick();
        // Two requests: the failed first load and the retry.
        waitFor(2);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ptr_frame_layout).getVisibility());
        // 3 rows plus the footer item.
        assertEquals(3 + 1, recycler().getAdapter().getItemCount());
        assertTrue(texts(recycler()).contains("楼盘1"));
    }

    /** From the user page's item, as UserActivity opens it. */
    private void open() {
        // The list is launched from a plain BaseActivity; AppRun.next is then given the class of
        // the activity that launch started.
        AppointListActivity.launchActivity(Robolectric.buildActivity(BaseActivity.class).setup().get());
        screen = AppRun.next(AppointListActivity.class);
        // Waits for the first list request.
        waitFor(1);
    }

    /**
     * Builds a list body of count entries numbered from `from`; page("楼盘", 21, 5) gives houseName
     * 楼盘21 to 楼盘25 and salesTel 139000021 to 139000025, with a comma before every entry but the
     * first.
     */
    private static String page(String name, int from, int count) {
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = from; i < from + count; i++) {
            json.append(i == from ? "" : ",").append("{\"houseName\":\"").append(name).append(i)
                    .append("\",\"salesTel\":\"1390000").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }

    private RecyclerView recycler() {
        return (RecyclerView) screen.findViewById(R.id.sticky_layout_inner_scrollview);
    }

    /** The footer after the last row, scrolled to as the user does; clicked, and the answer in. */
    private void clickFooter() {
        // Counted before the click so the wait is for exactly one request more than already
        // logged.
        final int before = AppServer.requests(LIST).size();
        footer().performClick();
        waitFor(before + 1);
    }

    /** Until the server had count requests for the list, with the screen's frames running. */
    private static void waitFor(int count) {
        // Each poll advances AppRun's clock 50 ms so the screen's posted work, and with it the
        // request, can go ahead.
        AppRun.waitFor(() -> {
            AppRun.advance(50);
            return AppServer.requests(LIST).size() >= count;
        });
        // Once the request is logged, settling and a further 500 ms let the answer reach the views
        // before the assertions.
        AppRun.settle();
        AppRun.advance(500);
    }

    private LoadMoreDefaultFooterView footer() {
        RecyclerView recycler = recycler();
        // The footer is the adapter's last item and is only a child of the recycler once scrolled
        // into view.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        AppRun.advance(100);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i) instanceof LoadMoreDefaultFooterView) {
                return (LoadMoreDefaultFooterView) recycler.getChildAt(i);
            }
        }
        // A missing footer fails here with a message instead of as a null later.
        throw new AssertionError("no load-more footer");
    }

    private String footerText() {
        return ((TextView) footer().findViewById(R.id.txt_load_more)).getText().toString();
    }

    private AbstractRequestBadLayout errorView() {
        // The error view sits in body_lay beside the list frame; the first
        // AbstractRequestBadLayout child is returned.
        ViewGroup body = (ViewGroup) screen.findViewById(R.id.body_lay);
        for (int i = 0; i < body.getChildCount(); i++) {
            if (body.getChildAt(i) instanceof AbstractRequestBadLayout) {
                return (AbstractRequestBadLayout) body.getChildAt(i);
            }
        }
        throw new AssertionError("no error view");
    }

    /** The texts shown under view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first: a TextView adds its text, a ViewGroup adds its children's texts in child
        // order, and any other view adds nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
