/*
 * Drives model classes directly through their request methods, as a presenter would, and checks
 * the beans, lists, result codes and messages that each listener receives. Every test first signs
 * in a validated user. Many tests pair a write with a later read of the same record, such as an
 * order, a payment status, a repair, an answer or a reply, so the change is seen through the
 * model's own read call. The last tests use answerAll to point owner.server at a local HttpServer
 * that sends one fixed JSON body to every request. This checks how models fill fields the reply
 * leaves out, and an @After hook stops that server.
 */
package com.mellarex.owner;

import com.mellarex.owner.model.GroupBuyDetailModel;
import com.mellarex.owner.model.GroupBuyListModel;
import com.mellarex.owner.model.GroupBuyModel;
import com.mellarex.owner.model.NewsDetailListModel;
import com.mellarex.owner.model.NoticeListModel;
import com.mellarex.owner.model.OrderDetailModel;
import com.mellarex.owner.model.QuestionDetailModel;
import com.mellarex.owner.model.RepairDetailModel;
import com.mellarex.owner.model.RepairListModel;
import com.mellarex.owner.model.RepairPublishModel;
import com.mellarex.owner.model.SetLadderNameModel;
import com.mellarex.owner.model.StoreDetailModel;
import com.mellarex.owner.model.ThirdTabModel;
import com.mellarex.owner.model.WeiDetailModel;
import com.mellarex.owner.model.WeiListModel;
import com.mellarex.owner.model.bean.AliBean;
import com.mellarex.owner.model.bean.AskBean;
import com.mellarex.owner.model.bean.GoodsTypeBean;
import com.mellarex.owner.model.bean.GroupBuyDetailBean;
import com.mellarex.owner.model.bean.GroupBuyDetailFirstBean;
import com.mellarex.owner.model.bean.GroupBuyListBean;
import com.mellarex.owner.model.bean.KeyValueBean;
import com.mellarex.owner.model.bean.NeighborCommentCommentBean;
import com.mellarex.owner.model.bean.NewsDetailListBean;
import com.mellarex.owner.model.bean.NewsListBean;
import com.mellarex.owner.model.bean.NoticeListBean;
import com.mellarex.owner.model.bean.OrderListBean;
import com.mellarex.owner.model.bean.RepairDetailBean;
import com.mellarex.owner.model.bean.RepairListBean;
import com.mellarex.owner.model.bean.WeiDetailBean;
import com.mellarex.owner.model.bean.WeiListBean;
import com.mellarex.owner.model.bean.WxBean;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first commit's model calls that no screen reaches, called as a presenter calls them. */
public class ModelCallsTest extends BaseAppTest {

    /**
     * Created on the first answerAll call and kept for the rest of the test, so later calls only
     * swap the reply; stopFixed stops it after the test.
     */
    private HttpServer fixed;
    /**
     * Volatile because the server's handler thread reads it while the test thread writes it in
     * answerAll.
     */
    private volatile String fixedReply;

    /**
     * Runs before every test, so each model call below is made as that signed-in, validated user.
     */
    @Before
    public void signInFirst() {
        signInValidated();
    }

    @Test
    public void groupBuys() {
        // call hands a listener to the model method and gives it back, with value, code and desc
        // read from it. The explicit type argument is needed wherever .value or .code is read
        // straight off the result, since there is no assignment target for Java to infer the type
        // from.
        List<GroupBuyListBean> tuans = BaseAppTest.<List<GroupBuyListBean>>call(l -> new GroupBuyModel().requestGroupBuy(l)).value;
        assertEquals(2, tuans.size());
        // Group buy 1 comes back with its product (price 88, payNum 1) and two image URLs.
        GroupBuyDetailFirstBean first = BaseAppTest.<GroupBuyDetailFirstBean>call(l -> new GroupBuyDetailModel().requestFirst(1, l)).value;
        GroupBuyListBean rice = first.getBean();
        assertEquals(88, rice.getProductPrice());
        assertEquals(1, rice.getPayNum());
        assertEquals(2, first.getUrls().size());

        // paid from the balance (500): shows among the user's group buys and among who joined
        GroupBuyDetailModel detail = new GroupBuyDetailModel();
        // The price of 88 fits within the balance, so code 0. The user's list goes from the 1
        // entry seen in groupBuyBalanceMustCoverThePrice to 2.
        Listener<GroupBuyListBean> paid = call(l -> detail.createOrder(app(), rice, "13800000001", "张伟", "3-2-301", 1, "", l));
        assertEquals(0, paid.code);
        assertEquals(2, BaseAppTest.<List<GroupBuyListBean>>call(l -> new GroupBuyListModel().requestList(l)).value.size());
        assertEquals(2, BaseAppTest.<List<GroupBuyDetailBean>>call(l -> detail.requestDetail("T1001", l)).value.size());

        // a WeChat order joins only after its payment status changes; Alipay answers payment parameters
        WxBean wx = BaseAppTest.<WxBean>call(l -> detail.createWechatOrder(app(), rice, "13800000001", "张伟", "3-2-301", 2, "", l)).value;
        // Right after createWechatOrder the joined list still has 2 entries. It reaches 3 only
        // once changePayStatus answers 0, and the new buyer is last, at index 2.
        assertEquals(2, BaseAppTest.<List<GroupBuyDetailBean>>call(l -> detail.requestDetail(wx.getOrderNo(), l)).value.size());
        assertEquals(0, BaseAppTest.<String>call(l -> detail.changePayStatus(wx.getOrderNo(), "", l)).code);
        List<GroupBuyDetailBean> joined = BaseAppTest.<List<GroupBuyDetailBean>>call(l -> detail.requestDetail(wx.getOrderNo(), l)).value;
        assertEquals(3, joined.size());
        assertEquals("张伟", joined.get(2).getUserName());
        AliBean ali = BaseAppTest.<AliBean>call(l -> detail.createAlipayOrder(app(), rice, "13800000001", "张伟", "3-2-301", 3, "", l)).value;
        // The Alipay order string must begin with out_trade_no= followed by the order number the
        // same reply returns, so the two fields agree.
        assertTrue(ali.getOrder().startsWith("out_trade_no=" + ali.getOrderNo()));
    }

    @Test
    public void groupBuyBalanceMustCoverThePrice() {
        // A bean with only id 2 set is enough for createOrder. The refusal gives code 3 with the
        // balance message, and the user's list stays at 1 entry, so nothing is recorded.
        GroupBuyListBean cherries = new GroupBuyListBean();
        cherries.setId(2);
        Listener<GroupBuyListBean> refused = call(l -> new GroupBuyDetailModel().createOrder(app(), cherries, "13800000001", "张伟", "3-2-301", 1, "", l));
        assertEquals(3, refused.code);
        assertEquals("余额不足", refused.desc);
        assertEquals(1, BaseAppTest.<List<GroupBuyListBean>>call(l -> new GroupBuyListModel().requestList(l)).value.size());
    }

    @Test
    public void storeOrders() {
        OrderDetailModel model = new OrderDetailModel();
        // S1001 starts unpaid, from one store, with two goods.
        OrderListBean order = BaseAppTest.<OrderListBean>call(l -> model.requestDetail("S1001", l)).value;
        assertEquals("待付款", order.getPropertyStatus());
        assertEquals("邻家便利店", order.getStoreBean().getStoreName());
        assertEquals(2, order.getGoodsList().size());
        AliBean ali = BaseAppTest.<AliBean>call(l -> model.payAli("S1001", l)).value;
        assertEquals("S1001", ali.getOrderNo());
        // The trailing & makes the check match the whole total_amount field, so a value such as
        // 100 would not pass.
        assertTrue(ali.getOrder().contains("total_amount=10&"));
        assertEquals("S1001", BaseAppTest.<WxBean>call(l -> model.payWx("S1001", l)).value.getOrderNo());
        // Asking for Alipay and then WeChat parameters on the same order is accepted, and
        // afterwards the order's numeric status reads 1.
        assertEquals(1, BaseAppTest.<OrderListBean>call(l -> model.requestDetail("S1001", l)).value.getStatus());

        // Cancel succeeds once. A second cancel and a later Alipay request both get code 2, so a
        // cancelled order takes neither action.
        assertEquals(0, BaseAppTest.<String>call(l -> model.cancel("S1001", l)).code);
        assertEquals("已取消", BaseAppTest.<OrderListBean>call(l -> model.requestDetail("S1001", l)).value.getPropertyStatus());
        assertEquals(2, BaseAppTest.<String>call(l -> model.cancel("S1001", l)).code);
        assertEquals(2, BaseAppTest.<AliBean>call(l -> model.payAli("S1001", l)).code);

        // S1002 is confirmed as received and then reads as completed. An order number with no
        // record, S9999, gives code 2.
        assertEquals(0, BaseAppTest.<String>call(l -> model.beSureReceive("S1002", l)).code);
        assertEquals("已完成", BaseAppTest.<OrderListBean>call(l -> model.requestDetail("S1002", l)).value.getPropertyStatus());
        assertEquals(2, BaseAppTest.<OrderListBean>call(l -> model.requestDetail("S9999", l)).code);
    }

    @Test
    public void repairs() {
        // Kind 2 is submitted, and the new repair comes back first in the community's list, titled
        // with the name at index 1 of the kinds.
        List<KeyValueBean> types = BaseAppTest.<List<KeyValueBean>>call(l -> new RepairPublishModel().requestType(0, l)).value;
        assertEquals(2, types.size());
        assertEquals("门窗维修", types.get(1).getName());
        assertEquals(0, BaseAppTest.<String>call(l -> new RepairPublishModel().submit(0, 2, "阳台窗户关不上", "周末上门", "张伟", "13800000001", "", l)).code);
        List<RepairListBean> list = BaseAppTest.<List<RepairListBean>>call(l -> new RepairListModel().requestRepairList(0, "阳光花园", l)).value;
        assertEquals("门窗维修", list.get(0).getTitle());
        // The id is taken from the list so the detail, change and comment calls address the repair
        // just submitted.
        int id = list.get(0).getId();

        RepairDetailModel model = new RepairDetailModel();
        assertEquals("阳台窗户关不上", BaseAppTest.<RepairDetailBean>call(l -> model.requestDetail(id, 0, l)).value.getContent());
        // change(id, 0, 2) and comment are both checked by one later detail read: the status text
        // becomes completed, the comment text is stored and commentStatus becomes 1. Id 999 gives
        // code 2.
        assertEquals(0, BaseAppTest.<String>call(l -> model.change(id, 0, 2, l)).code);
        assertEquals(0, BaseAppTest.<String>call(l -> model.comment(id, 0, "修得很快", l)).code);
        RepairDetailBean detail = BaseAppTest.<RepairDetailBean>call(l -> model.requestDetail(id, 0, l)).value;
        assertEquals("已完成", detail.getStatusStr());
        assertEquals("修得很快", detail.getComment());
        assertEquals(1, detail.getCommentStatus());
        assertEquals(2, BaseAppTest.<RepairDetailBean>call(l -> model.requestDetail(999, 0, l)).code);
    }

    @Test
    public void storeGoodsByType() {
        // Store 1's goods come grouped by type: two types, the second holding two goods. Store 9
        // gives code 2.
        List<GoodsTypeBean> types = BaseAppTest.<List<GoodsTypeBean>>call(l -> new StoreDetailModel().requestDetail(1, l)).value;
        assertEquals(2, types.size());
        assertEquals("零食", types.get(1).getTypeName());
        assertEquals(2, types.get(1).getGoodsList().size());
        assertEquals(2, BaseAppTest.<List<GoodsTypeBean>>call(l -> new StoreDetailModel().requestDetail(9, l)).code);
    }

    @Test
    public void propertyFeePaidOnlyAfterPaySuccess() {
        // Bill 1 totals 600. Creating an Alipay order does not settle it, since list 0 still holds
        // 1 bill, and paySuccess with a number other than the created one, P0, gives code 2.
        WeiDetailModel model = new WeiDetailModel();
        WeiDetailBean bill = BaseAppTest.<WeiDetailBean>call(l -> model.requestDetail(1, l)).value;
        assertEquals("阳光花园3-2-301", bill.getUserAddress());
        assertEquals(600, bill.getTotalPrice());
        AliBean ali = BaseAppTest.<AliBean>call(l -> model.createAliOrder(1, l)).value;
        assertEquals(1, BaseAppTest.<List<WeiListBean>>call(l -> new WeiListModel().requestList(0, l)).value.size());
        assertEquals(2, BaseAppTest.<String>call(l -> model.paySuccess("P0", l)).code);

        // paySuccess with the created order's number moves the bill: list 0 goes from 1 to 0 and
        // list 1 now holds 2. A WeChat order for the settled bill is then refused with code 2.
        assertEquals(0, BaseAppTest.<String>call(l -> model.paySuccess(ali.getOrderNo(), l)).code);
        assertEquals(0, BaseAppTest.<List<WeiListBean>>call(l -> new WeiListModel().requestList(0, l)).value.size());
        assertEquals(2, BaseAppTest.<List<WeiListBean>>call(l -> new WeiListModel().requestList(1, l)).value.size());
        assertEquals(2, BaseAppTest.<WxBean>call(l -> model.createWxOrder(1, l)).code);
    }

    @Test
    public void questionnaireAnswersChangeTheCounts() {
        QuestionDetailModel model = new QuestionDetailModel();
        // Questionnaire 1's first question offers three options.
        Listener<List<AskBean>> info = call(l -> model.requestInfo(1, l));
        assertEquals(0, info.code);
        assertArrayEquals(new String[]{"满意", "一般", "不满意"}, info.value.get(0).getContent());
        // The answer string "2" gives code 3 while "2_1" gives 0. Sending "2_1" again gives 2, and
        // requestInfo then answers code 1, so the questionnaire takes one set of answers per user.
        assertEquals(3, BaseAppTest.<String>call(l -> model.submit("2", 1, l)).code);
        assertEquals(0, BaseAppTest.<String>call(l -> model.submit("2_1", 1, l)).code);
        assertEquals(2, BaseAppTest.<String>call(l -> model.submit("2_1", 1, l)).code);
        assertEquals(1, BaseAppTest.<List<AskBean>>call(l -> model.requestInfo(1, l)).code);

        // Counts per option after the answer: [1, 0, 1] for the first question and [0, 2, 0] for
        // the second. userchoose holds the option text this user chose in the first question,
        // which is at index 2.
        List<AskBean> counts = BaseAppTest.<List<AskBean>>call(l -> model.requestSubmitted(1, l)).value;
        assertEquals(java.util.Arrays.asList(1, 0, 1), counts.get(0).getPeopleNum());
        assertEquals(java.util.Arrays.asList(0, 2, 0), counts.get(1).getPeopleNum());
        assertArrayEquals(new String[]{"不满意"}, counts.get(0).getUserchoose());
    }

    @Test
    public void replyShowsInTheNextCommentDetail() {
        NewsDetailListModel model = new NewsDetailListModel();
        // The detail request with the same five arguments is made before and after the reply, so
        // the only difference is the reply itself: 0 entries, then 1, carrying the id
        // commentComment returned.
        NewsDetailListBean before = BaseAppTest.<NewsDetailListBean>call(l -> model.requestNewsDetailList(1, 4, 1, 1, 0, l)).value;
        assertEquals("还在吗？", before.getContent());
        assertEquals(0, before.getListBean().size());
        Listener<NeighborCommentCommentBean> reply = call(l -> model.commentComment(0, "在的，欢迎来看", 1, 1, 1, l));
        assertEquals(0, reply.code);
        NewsDetailListBean after = BaseAppTest.<NewsDetailListBean>call(l -> model.requestNewsDetailList(1, 4, 1, 1, 0, l)).value;
        assertEquals(1, after.getListBean().size());
        assertEquals("在的，欢迎来看", after.getListBean().get(0).getContent());
        assertEquals(after.getListBean().get(0).getId(), reply.value.getId());
    }

    /** Points owner.server at a server that gives every request the reply last set here. */
    private void answerAll(String reply) throws IOException {
        fixedReply = reply;
        // Only the first call creates the server, starts it and sets owner.server. Later calls
        // just replace fixedReply, so one server answers the whole test.
        if (fixed == null) {
            // Port 0 lets the system choose a free port, which is read back below for the
            // property. A backlog of 0 uses the system default.
            fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            fixed.createContext("/", exchange -> {
                byte[] body = fixedReply.getBytes(StandardCharsets.UTF_8);
                // The length sent is the UTF-8 byte count, not the character count, because the
                // replies hold Chinese text.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            fixed.start();
            // Model requests made after this go to the fixed server.
            System.setProperty("owner.server", "http://127.0.0.1:" + fixed.getAddress().getPort());
        }
    }

    /**
     * JUnit builds a new instance for each test, so fixed is non-null only in tests that called
     * answerAll. stop(0) closes it without waiting for open exchanges.
     */
    @After
    public void stopFixed() {
        if (fixed != null) {
            fixed.stop(0);
        }
    }

    @Test
    public void successWithoutItsListsGivesEmptyLists() throws IOException {
        // A code-0 reply that carries a group buy and one order, but none of the lists the models
        // read. Each model still returns an empty, non-null list: group buys, image URLs, both
        // notice lists, news and the order's goods.
        answerAll("{\"code\":0,\"xcommunityTuan\":{\"title\":\"东北大米\"},\"orderListList\":[{\"orderSn\":\"S1001\"}]}");
        assertEquals(0, BaseAppTest.<List<GroupBuyListBean>>call(l -> new GroupBuyModel().requestGroupBuy(l)).value.size());
        assertEquals(0, BaseAppTest.<GroupBuyDetailFirstBean>call(l -> new GroupBuyDetailModel().requestFirst(1, l)).value.getUrls().size());
        assertEquals(0, BaseAppTest.<List<NoticeListBean>>call(l -> new NoticeListModel().noticeList(10, 1, l)).value.size());
        assertEquals(0, BaseAppTest.<List<NoticeListBean>>call(l -> new ThirdTabModel().requestNoticeList(5, 1, l)).value.size());
        assertEquals(0, BaseAppTest.<List<NewsListBean>>call(l -> new ThirdTabModel().requestNewsList(10, 1, l)).value.size());
        assertEquals(0, BaseAppTest.<OrderListBean>call(l -> new OrderDetailModel().requestDetail("S1001", l)).value.getGoodsList().size());

        // a price with decimals and no quantity
        answerAll("{\"code\":0,\"orderListList\":[{\"goodsOrders\":[{\"title\":\"矿泉水\",\"price\":\"2.5\"}]}]}");
        // A goods entry whose price is the text "2.5" and which has no quantity is still parsed
        // into one item.
        assertEquals(1, BaseAppTest.<OrderListBean>call(l -> new OrderDetailModel().requestDetail("S1001", l)).value.getGoodsList().size());
    }

    @Test
    public void elevatorRenameAndErrors() {
        SetLadderNameModel model = new SetLadderNameModel();
        // Elevator 1 is renamed with code 0. Elevator 99 gives 2, and a name of one space gives 3.
        assertEquals(0, BaseAppTest.<String>call(l -> model.setName(1, "东梯", l)).code);
        assertEquals(2, BaseAppTest.<String>call(l -> model.setName(99, "西梯", l)).code);
        assertEquals(3, BaseAppTest.<String>call(l -> model.setName(2, " ", l)).code);
    }

    @Test
    public void thirdTabNoticesAndNews() {
        ThirdTabModel model = new ThirdTabModel();
        // The notice request returns two entries, the second a water-cut notice. The news page
        // returns one post, whose text is read from b_content.
        List<NoticeListBean> notices = BaseAppTest.<List<NoticeListBean>>call(l -> model.requestNoticeList(5, 3, l)).value;
        assertEquals(2, notices.size());
        assertEquals("停水通知", notices.get(1).getTitle());
        List<NewsListBean> news = BaseAppTest.<List<NewsListBean>>call(l -> model.requestNewsList(10, 1, l)).value;
        assertEquals(1, news.size());
        assertEquals("出售闲置婴儿车", news.get(0).getB_content());
    }
}
