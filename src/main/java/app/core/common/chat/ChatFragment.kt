/*
 * Holds the callbacks and suspend helpers for a chat screen. ExposureScrollListener reports
 * exposure on scroll, the small action objects toggle panels, save a token or clear the VIP cache,
 * and ViewHost wraps a view for ContextHolder. SendRecordCoroutine tracks a click and appends a
 * record to the adapter. ChatActionCoroutine acts on a numeric type, then on the tag either drops
 * the last record or requests consent. Both suspend functions assume getAdapter(chat) is non-null.
 */
package app.core.common.chat

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import trade.chatgpt.matrix.main.datebase.ChatRecord
import app.sdk.core.SdkFacade
import lib.tracking.core.view.LayoutWatcher
import app.core.common.widget.ContextHolder
import app.platform.core.vendor.events.ClickEventBuilder
import framework.core.app.impl.StringDecoder
import app.base.common.service.SdkApi
import app.core.common.manager.VipManager
import app.core.common.ui.databinding.ButtonPanelBinding

class ChatFragment {


    /**
     * Fires on every scroll state change, both when scrolling starts and when it settles, not only
     * when idle.
     */
    class ExposureScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            LayoutWatcher.reportExposure(recyclerView)
        }
    }

    class ShowContentAction(private val binding: ButtonPanelBinding) :
        Function0<Unit> {
        override fun invoke() {
            binding.toolbarLayout.setVisibility(View.GONE)
            binding.contentLayout.setVisibility(View.VISIBLE)
        }
    }

    class ShowMessageAction(private val chat: ChatFragment) : Function0<Unit> {
        override fun invoke() {
            // If chat.context is null, no token is saved.
            val context = chat.context
            context?.let {
                SdkApi.getInstance().saveToken(context, StringDecoder.decode(""))
            }
        }
    }

    /**
     * Passed as the first callback to requestConsent; it uses no state from chat.
     */
    class ClearCacheAction(chat: ChatFragment) : Function0<Unit> {
        override fun invoke() {
            VipManager.getInstance().clearCache()
        }
    }

    class ViewHost(private val view: View, context: Context) :
        ContextHolder(context) {
        override fun getView(): View {
            return view
        }

        /**
         * Always reports type -1 for any wrapped view.
         */
        override fun getType(): Int {
            return -1
        }
    }

    suspend fun SendRecordCoroutine(record: ChatRecord, chat: ChatFragment) {
        // Only records with isSend equal to 0 set the sending state and clear the last waiting
        // answer before being added.
        if (record.isSend == 0) {
            chat.setSendingState(true)
            getAdapter(chat)!!.clearLastWaitAnswer()
        }
        val clickEventBuilder = ClickEventBuilder()
        clickEventBuilder.setAction(StringDecoder.decode(""))
        clickEventBuilder.setCategory(StringDecoder.decode(""))
        clickEventBuilder.setSource(getInitialQuestion(chat))
        clickEventBuilder.build().track()
        // The record is added after tracking, then scrolled to so the new entry is in view.
        getAdapter(chat)!!.addRecord(record)
        scrollToBottomOnce(chat)
    }

    suspend fun ChatActionCoroutine(
        type: Int,
        text: String,
        chat: ChatFragment,
        tag: String
    ) {
        // Exactly one branch runs: type 1 with empty text and any type outside 1–4 skip straight
        // to tag handling.
        if (type == 1 && !TextUtils.isEmpty(text)) {
            ToastUtils.showShort(text)
        } else if (type == 2) {
            if (chat.context != null) {
                // Reports only for non-VIP users; the null check keeps requireContext from
                // throwing.
                if (!VipManager.getInstance().isVip(chat.requireContext())) {
                    reportChatNow(chat)
                }
            }
        } else if (type == 3) {
            if (!TextUtils.isEmpty(getConversationId(chat))) {
                // Types 3 and 4 build the same record, differing only in the content argument, and
                // neither runs when the conversation id is empty.
                val chatRecord = ChatRecord(
                    getConversationId(chat),
                    SdkApi.getInstance().getStatus(),
                    0,
                    System.currentTimeMillis(),
                    StringDecoder.decode(""),
                    0
                )
                chat.onRecordSaved(chatRecord)
            }
        } else if (type == 4) {
            if (!TextUtils.isEmpty(getConversationId(chat))) {
                val chatRecord2 = ChatRecord(
                    getConversationId(chat),
                    SdkApi.getInstance().getStatus(),
                    0,
                    System.currentTimeMillis(),
                    text,
                    0
                )
                chat.onRecordSaved(chatRecord2)
            }
        }
        // Tag handling runs after the type branch, whatever the type was.
        if (StringDecoder.decode("") == tag) {

            // Drops the last record from the list
            getAdapter(chat)!!.let {
                // The size check avoids index -1 on an empty list; with 3 records, index 2 is
                // removed.
                if (it.records != null && it.records.size > 0) {
                    val record = it.records[it.records.size - 1]
                    it.removeRecord(record, it.records.size - 1)
                }
            }


        } else if (StringDecoder.decode("") == tag || StringDecoder.decode("") == tag) {

           SdkApi.getInstance().requestConsent(
                SdkFacade.getTopActivity(),
                ClearCacheAction(chat),
                ShowMessageAction(chat)
            )

        }
    }


}
