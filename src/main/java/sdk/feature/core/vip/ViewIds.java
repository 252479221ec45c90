/*
 * Maps view names to ids. The first group are fixed integers, and the rest point at vip-prefixed
 * R.id entries. Several names resolve to the same id, so a lookup through either name finds the
 * same view.
 */
package sdk.feature.core.vip;

import com.calnofen.mindgptcts.R;

public final class ViewIds {
   public static final int ivClose = 2131362340;
   public static final int btnBuy = 2131362122;
   public static final int tvTitle = 2131362923;
   public static final int btnCancel = 2131362172;
   public static final int tvPrice = 2131363070;
   public static final int ivIcon = 2131361964;
   public static final int btnConfirm = 2131362368;
   public static final int recyclerGoods = 2131363025;
   public static final int tvTip = 2131362990;
   public static final int btnRetry = 2131362362;
   public static final int imgLogo = 2131362001;
   public static final int layoutRoot = 2131362953;
   public static final int tvCount = 2131362924;
   public static final int btnSettings = 2131362919;
   public static final int fragmentContainer = R.id.vip_fragment_container;
   public static final int overlayLayout = R.id.vip_overlay;
   /**
    * Same id as overlayLayout, so a lookup of the loading indicator returns the overlay view.
    */
   public static final int loadingIndicator = R.id.vip_overlay;
   /**
    * leftPanel holds the error panel id and rightPanel the loading panel id; go by the referenced
    * ids, not the names.
    */
   public static final int leftPanel = R.id.vip_error_panel;
   public static final int rightPanel = R.id.vip_loading_panel;
   /**
    * titleText holds the retry id and subtitleText the back id, not text ids.
    */
   public static final int titleText = R.id.vip_retry;
   public static final int subtitleText = R.id.vip_back;
   public static final int pageWebView = R.id.vip_page_web_view;
   public static final int webView = R.id.vip_web_view;
   public static final int imageTextItem = R.id.vip_back_item;
   /**
    * Shares vip_back_item with imageTextItem, so both names find the same view.
    */
   public static final int backButton = R.id.vip_back_item;
   public static final int itemImage = R.id.vip_back_icon;
   public static final int itemText = R.id.vip_back_text;
   public static final int title = R.id.vip_title;
   /**
    * Shares vip_title with title.
    */
   public static final int titleView = R.id.vip_title;
   public static final int loadingLayout = R.id.vip_loading_layout;
   public static final int hintView = R.id.vip_hint;
   public static final int confirmButton = R.id.vip_confirm;
   public static final int timeText = R.id.vip_time;
   public static final int orderBack = R.id.vip_order_back;
   public static final int orderRestore = R.id.vip_order_restore;
   public static final int orderNickname = R.id.vip_order_nickname;
   public static final int orderExpireTime = R.id.vip_order_expire_time;
   public static final int orderList = R.id.vip_order_list;
   public static final int orderContact = R.id.vip_order_contact;
   public static final int btnOpenContact = R.id.vip_contact_open;
   public static final int btnCopyContact = R.id.vip_contact_copy;
}
