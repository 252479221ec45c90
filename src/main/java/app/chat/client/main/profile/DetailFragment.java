/*
 * Builds a profile detail screen whose rows each open an activity, open a dialog or start an
 * SDK-driven action. onBindingViewCreated only wires the click handlers. refreshContent sets which
 * rows show and what the status text says, based on SdkApi.isEnabled(), and runs from
 * onVisibleStart and after successful SDK calls. loadData and clearInBackground share one pattern:
 * showLoading, an SDK call with success and failure callbacks that both hide the loader, then on
 * success a VipService reset, showInterstitialAd and a refresh. The options dialog is stored as
 * its root view's tag, and the static button handlers read that tag to dismiss it.
 */
package app.chat.client.main.profile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chatgpt.AccountActivity;
import chatgpt.BindPhoneActivity;
import chatgpt.ChatWebActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUILoadingView;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import appkit.ui.common.base.BindingFragment;

import trade.chatgpt.matrix.main.datebase.AppDatabase;

import appkit.core.base.widget.ContentDialog;
import clickkit.view.core.ext.ClickExtensions;
import com.blankj.utilcode.util.Utils;

import app.client.core.dialog.ConfirmDialog;
import app.client.core.dialog.MessageDialog;
import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.SdkApi;
import app.base.common.service.VipService;
import app.base.base.main.StringResourceIds;
import app.base.base.main.ResourceIds;
import app.client.core.main.StringRes;
import app.chat.core.feature.conversation.ChatRecordDao;
import app.chat.client.main.databinding.DetailBinding;

/**
 * Every read of this.binding in this class is null-checked, because SDK callbacks and visibility
 * events can run when no binding is present.
 */
public final class DetailFragment extends BindingFragment<DetailBinding> {
    /**
     * Shared factory holder built once in the static initializer; callers get fragments through
     * companion.create().
     */
    public static final Companion companion;

    static {
        StringDecoder.decode("");
        companion = new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; the static initializer passes null and this delegates to
         * the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new fragment on each call, with no arguments bundle attached.
         */
        public final DetailFragment create() {
            return new DetailFragment();
        }
    }

    /**
     * Only registers click handlers; row texts and visibility are set later by refreshContent.
     * Each handler returns Unit.INSTANCE to satisfy Kotlin's Function1 contract.
     */
    @Override
    public void onBindingViewCreated(DetailBinding detailBinding, Bundle bundle) {
        ClickExtensions.onSingleClick(detailBinding.accountRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // requireContext throws IllegalStateException if the fragment is not attached,
                // unlike the dialog rows below, which skip the click when getActivity is null.
                AccountActivity.companion.start(requireContext());
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.chatRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The URL is fetched from the channel provider on every click, not cached by this
                // fragment.
                ChatWebActivity.start(requireContext(),
                        ChannelInfoProvider.Companion.get().getChatUrl(requireContext()), null);
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.packageRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                ChatWebActivity.start(requireContext(),
                        ChannelInfoProvider.Companion.get().getPackageUrl(requireContext()), null);
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.choiceRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // getActivity is null once the fragment is detached; the click is then ignored
                // instead of throwing.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Shows the picked value as the row's subtitle
                    new OptionDialog(activity) {
                        @Override
                        public void reportChoice(String s) {
                            // Writes through the binding passed to onBindingViewCreated, which the
                            // anonymous dialog captured when it was created.
                            detailBinding.choiceValue.setText(s);
                        }
                    }.show();
                }
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.optionsRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                showOptionsDialog();
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.refreshRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Only asks VipService to refresh; this screen's rows change on the next
                // refreshContent call, not here.
                VipService.Companion.get().refreshStatus(requireContext());
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.resetRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageDialog.Builder messageDialog = new MessageDialog.Builder(activity);
                    messageDialog.setTitle(StringDecoder.decode(""));
                    messageDialog.setMessage(StringDecoder.decode(""));
                    MessageDialog.Builder.setPositiveButtonOptional(messageDialog, StringDecoder.decode(""), null, 2, null);
                    // The listener dismisses the dialog first, then deletes every chat record
                    // through deleteRecords.
                    messageDialog.setPositive(StringDecoder.decode(""), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        deleteRecords(activity);
                    });
                    messageDialog.show();
                }
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.bindRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                BindPhoneActivity.Companion.start(requireContext(), null);
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.clearRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                showClearConfirm();
                return Unit.INSTANCE;
            }
        });
        ClickExtensions.onSingleClick(detailBinding.deleteRow, ClickExtensions.DEFAULT_INTERVAL, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageDialog.Builder messageDialog = new MessageDialog.Builder(activity);
                    messageDialog.setTitle(StringDecoder.decode(""));
                    MessageDialog.Builder.setPositiveButtonOptional(messageDialog, StringDecoder.decode(""), null, 2, null);
                    // Confirming this dialog runs loadData, which goes through the SDK when it is
                    // enabled and otherwise saves a token.
                    messageDialog.setPositive(StringDecoder.decode(""), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        loadData();
                    });
                    messageDialog.show();
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public DetailBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DetailBinding.inflate(layoutInflater);
    }

    /**
     * Each branch picks one TextView and one string, and the single setText at the end applies
     * them. With the SDK enabled, the owner, clear and delete rows show, the account row hides,
     * and the subtitle is a decoded prefix joined with getStatus(). Otherwise the same rows are
     * flipped and the text goes on the account row itself.
     */
    @SuppressLint("")
    public final void refreshContent(DetailBinding detailBinding) {
        TextView textView;
        String str;
        if (SdkApi.Companion.get().isEnabled()) {
            detailBinding.ownerRow.setVisibility(View.VISIBLE);
            detailBinding.clearRow.setVisibility(View.VISIBLE);
            detailBinding.deleteRow.setVisibility(View.VISIBLE);
            detailBinding.accountRow.setVisibility(View.GONE);
            detailBinding.statusText.setText(SdkApi.Companion.get().getDisplayName());
            textView = detailBinding.statusSubText;
            str = Intrinsics.stringPlus(StringDecoder.decode(""), SdkApi.Companion.get().getStatus());
        } else {
            detailBinding.ownerRow.setVisibility(View.GONE);
            detailBinding.clearRow.setVisibility(View.GONE);
            detailBinding.deleteRow.setVisibility(View.GONE);
            detailBinding.accountRow.setVisibility(View.VISIBLE);
            // 0 is View.VISIBLE, the same value set on the line above.
            detailBinding.accountRow.setVisibility(0);
            textView = detailBinding.accountRow;
            str = StringDecoder.decode("");
        }
        textView.setText(str);
    }

    /**
     * Refreshes every time the screen becomes visible, so the rows follow SDK state that may have
     * changed while it was hidden.
     */
    @Override
    public void onVisibleStart() {
        super.onVisibleStart();
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            refreshContent(detailBinding);
        }
    }

    /**
     * Does nothing when detached. When enabled, it shows the loader, preloads through the SDK and
     * on success resets VIP state, requests the interstitial and refreshes. When disabled, it
     * saves a token instead, with no loader and no refresh.
     */
    public final void loadData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (SdkApi.Companion.get().isEnabled()) {
                // Both preloadAd callbacks call hideLoading, so the loader does not stay on after
                // either outcome.
                showLoading();
                SdkApi.Companion.get().preloadAd(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        hideLoading();
                        VipService.Companion.get().reset();
                        showInterstitialAd(activity);
                        DetailBinding detailBinding = DetailFragment.this.binding;
                        if (detailBinding != null) {
                            refreshContent(detailBinding);
                        }
                        return Unit.INSTANCE;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        hideLoading();
                        return Unit.INSTANCE;
                    }
                });
                // This return limits saveToken to the case where the SDK is disabled.
                return;
            }
            SdkApi.Companion.get().saveToken(activity, StringDecoder.decode(""));
        }
    }

    /**
     * Safe to call after the view is gone: both the binding and the loading view are null-checked
     * before stop and hide.
     */
    public final void hideLoading() {
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            QMUILoadingView qMUILoadingView = detailBinding.loadingView;
            if (qMUILoadingView != null) {
                qMUILoadingView.stop();
                // 8 is View.GONE, so the hidden loader takes no layout space.
                qMUILoadingView.setVisibility(8);
            }
        }
    }

    public final void showLoading() {
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            QMUILoadingView qMUILoadingView = detailBinding.loadingView;
            if (qMUILoadingView != null) {
                // 0 is View.VISIBLE; the view is made visible before its animation starts.
                qMUILoadingView.setVisibility(0);
                qMUILoadingView.start();
            }
        }
    }

    /**
     * Runs only when attached. On showAd success it resets VIP, hides the loader, starts the
     * record deletion thread, requests the interstitial and refreshes. On failure it only hides
     * the loader, and no records are deleted.
     */
    public final void clearInBackground() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            showLoading();
            // the account is gone when the callback runs: its records are found by the id it had
            String userId = SdkApi.Companion.get().getStatus();
            SdkApi.Companion.get().showAd(activity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    VipService.Companion.get().reset();
                    hideLoading();
                    // The user's records are removed off the main thread
                    new Thread(new Runnable() {
                        // The thread is started and not joined, so refreshContent below can run
                        // before the deletion finishes.
                        @Override
                        public void run() {
                            // Uses the activity captured when the clear began, even if the
                            // fragment has since detached.
                            AppDatabase.getInstance(activity).chatDao().deleteByUserId(userId);
                        }
                    }).start();
                    showInterstitialAd(activity);
                    DetailBinding detailBinding = DetailFragment.this.binding;
                    if (detailBinding != null) {
                        refreshContent(detailBinding);
                    }
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    hideLoading();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Passes two callbacks to requestConsent: the first clears the VipService cache, the second
     * does nothing.
     */
    public final void showInterstitialAd(Context context) {
        SdkApi.Companion.get().requestConsent(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                VipService.Companion.get().clearCache();
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The delete is subscribed on the RxJava io scheduler. The catch covers only exceptions thrown
     * while subscribing, not later errors in the delete. The toast shows at once, before the
     * deletion has necessarily finished.
     */
    public final void deleteRecords(FragmentActivity activity) {
        ChatRecordDao chatRecordDao = AppDatabase.getInstance(activity).chatDao();
        try {
            chatRecordDao.deleteAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showShort(StringDecoder.decode(""));
    }

    /**
     * Clearing starts only from the ConfirmDialog callback; if the fragment is detached, no dialog
     * appears.
     */
    public final void showClearConfirm() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new ConfirmDialog(activity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    clearInBackground();
                    return Unit.INSTANCE;
                }
            }).show();
        }
    }

    /**
     * Inflated with no parent. Each button gets the root view, because the static handlers find
     * the dialog through that view's tag.
     */
    public final void showOptionsDialog() {
        if (getContext() != null) {
            View inflate = LayoutInflater.from(getContext()).inflate(StringRes.resourceId16, null);
            inflate.findViewById(ResourceIds.openButton).setOnClickListener(view -> onOpenClicked(inflate, this, view));
            inflate.findViewById(ResourceIds.copyButton).setOnClickListener(view -> onCopyClicked(inflate, this, view));
            inflate.findViewById(ResourceIds.cancelButton).setOnClickListener(view -> onCancelClicked(inflate, view));
            // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
            inflate.findViewById(ResourceIds.optionalView).setVisibility(View.INVISIBLE);
            // The dialog is kept as the view's tag so the buttons can dismiss it
            Dialog viewDialog = new ContentDialog(requireContext(), inflate);
            // The tag is set before show(), so it is present by the time any button can be tapped.
            inflate.setTag(viewDialog);
            viewDialog.show();
        }
    }

    /**
     * Dismisses the tagged dialog, then builds a URI from a decoded prefix plus the contact text
     * and starts an activity with it as the intent data. startActivity throws
     * ActivityNotFoundException if nothing handles the intent. A root view with no tag throws a
     * NullPointerException.
     */
    public static final void onOpenClicked(View view, DetailFragment detailFragment, View view2) {
        Object tag = view.getTag();
        if (tag != null) {
            ((Dialog) tag).dismiss();
            String uri = Intrinsics.stringPlus(StringDecoder.decode(""), detailFragment.getString(StringResourceIds.contactText));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(uri));
            detailFragment.startActivity(intent);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * Dismisses the dialog and copies the contact text, labelled with the app's package name. The
     * cast means the decoded service name must resolve to a ClipboardManager. A null service or a
     * missing tag throws a NullPointerException.
     */
    public static final void onCopyClicked(View view, DetailFragment detailFragment, View view2) {
        Object tag = view.getTag();
        if (tag != null) {
            ((Dialog) tag).dismiss();
            Object systemService = Utils.getApp().getSystemService(StringDecoder.decode(""));
            if (systemService != null) {
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), detailFragment.getString(StringResourceIds.contactText)));
                ToastUtils.showShort(StringDecoder.decode(""));
                return;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * Only dismisses the dialog found in the root view's tag, and throws a NullPointerException
     * when there is no tag.
     */
    public static final void onCancelClicked(View view, View view2) {
        Object tag = view.getTag();
        if (tag != null) {
            ((Dialog) tag).dismiss();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }
}
