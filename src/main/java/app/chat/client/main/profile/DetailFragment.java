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

import common.ui.kit.dialog.base.DialogBase;
import common.ui.kit.view.View2;
import common.ext.view.ViewExt;
import common.core.util.app.AppContext;

import app.chat.client.widget.ViewDialog;
import app.chat.client.dialog.ConfirmDialog;
import app.chat.client.dialog.message.MessageDialog2;
import framework.core.app.impl.StringDecoder;
import app.base.common.service.ChannelInfoProvider;
import app.base.common.service.SdkApi;
import app.chat.client.manager.SessionManager;
import app.base.base.main.StringResourceIds;
import app.base.base.main.ResourceIds;
import app.chat.client.main.StringRes;
import app.chat.core.feature.conversation.ChatRecordDao;
import app.chat.client.main.databinding.DetailBinding;

public final class DetailFragment extends BindingFragment<DetailBinding> {
    public static final Companion companion;

    static {
        StringDecoder.decode("");
        companion = new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DetailFragment create() {
            return new DetailFragment();
        }
    }

    @Override
    public void onBindingViewCreated(DetailBinding detailBinding, Bundle bundle) {
        View2.setThrottledClick$default(detailBinding.accountRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                AccountActivity.Companion.start$default(AccountActivity.companion, mmdrsr8ws(), null, 2, null);
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.chatRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                ChatWebActivity.Companion.start$default(ChatWebActivity.companion, mmdrsr8ws(),
                        ChannelInfoProvider.companion.get().getChatUrl(mmdrsr8ws()), null, 4, null);
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.packageRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                ChatWebActivity.Companion.start$default(ChatWebActivity.companion, mmdrsr8ws(),
                        ChannelInfoProvider.companion.get().getPackageUrl(mmdrsr8ws()), null, 4, null);
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.choiceRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Shows the picked value as the row's subtitle
                    new ChoiceDialog(activity) {
                        @Override
                        public void onSelected(String s) {
                            detailBinding.choiceRow.setSubTitleText(s);
                        }
                    }.show();
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.optionsRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                showOptionsDialog();
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.refreshRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                SessionManager.companion.get().refresh(mmdrsr8ws());
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.resetRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageDialog2 messageDialog = new MessageDialog2(activity);
                    messageDialog.title(StringDecoder.decode(""));
                    messageDialog.message(StringDecoder.decode(""));
                    MessageDialog2.negativeButton$default(messageDialog, StringDecoder.decode(""), null, 2, null);
                    messageDialog.positiveButton(StringDecoder.decode(""), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        deleteRecords(activity);
                    });
                    messageDialog.showDialog();
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.bindRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                BindPhoneActivity.companion.start(mmdrsr8ws());
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.clearRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                showClearConfirm();
                return Unit.INSTANCE;
            }
        }, 1, null);
        View2.setThrottledClick$default(detailBinding.deleteRow, 0L, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    MessageDialog2 messageDialog = new MessageDialog2(activity);
                    messageDialog.title(StringDecoder.decode(""));
                    MessageDialog2.negativeButton$default(messageDialog, StringDecoder.decode(""), null, 2, null);
                    messageDialog.positiveButton(StringDecoder.decode(""), (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        loadData();
                    });
                    messageDialog.showDialog();
                }
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @Override
    public DetailBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return DetailBinding.inflate(layoutInflater);
    }

    @SuppressLint("")
    public final void refreshContent(DetailBinding detailBinding) {
        TextView textView;
        String str;
        if (SdkApi.companion.get().isEnabled()) {
            ViewExt.setVisible$default(detailBinding.ownerRow, false, 1, null);
            ViewExt.setVisible$default(detailBinding.clearRow, false, 1, null);
            ViewExt.setVisible$default(detailBinding.deleteRow, false, 1, null);
            ViewExt.setGone$default(detailBinding.accountRow, false, 1, null);
            detailBinding.statusText.setText(SdkApi.companion.get().getDisplayName());
            textView = detailBinding.statusSubText;
            str = Intrinsics.stringPlus(StringDecoder.decode(""), SdkApi.companion.get().getStatus());
        } else {
            ViewExt.setGone$default(detailBinding.ownerRow, false, 1, null);
            ViewExt.setGone$default(detailBinding.clearRow, false, 1, null);
            ViewExt.setGone$default(detailBinding.deleteRow, false, 1, null);
            ViewExt.setVisible$default(detailBinding.accountRow, false, 1, null);
            detailBinding.accountRow.setVisibility(0);
            textView = detailBinding.accountRow;
            str = StringDecoder.decode("");
        }
        textView.setText(str);
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            refreshContent(detailBinding);
        }
    }

    public final void loadData() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (SdkApi.companion.get().isEnabled()) {
                showLoading();
                SdkApi.companion.get().preloadAd(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        hideLoading();
                        SessionManager.companion.get().reset();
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
                return;
            }
            SdkApi.companion.get().saveToken(activity, StringDecoder.decode(""));
        }
    }

    public final void hideLoading() {
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            QMUILoadingView qMUILoadingView = detailBinding.loadingView;
            if (qMUILoadingView != null) {
                qMUILoadingView.stop();
                qMUILoadingView.setVisibility(8);
            }
        }
    }

    public final void showLoading() {
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            QMUILoadingView qMUILoadingView = detailBinding.loadingView;
            if (qMUILoadingView != null) {
                qMUILoadingView.setVisibility(0);
                qMUILoadingView.start();
            }
        }
    }

    public final void clearInBackground() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            showLoading();
            SdkApi.companion.get().showAd(activity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    SessionManager.companion.get().reset();
                    hideLoading();
                    // The user's records are removed off the main thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            AppDatabase.getInstance(activity).chatDao().deleteByUserId(SdkApi.companion.get().getStatus());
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

    public final void showInterstitialAd(Context context) {
        SdkApi.companion.get().requestConsent(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SessionManager.companion.get().clearCache();
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return Unit.INSTANCE;
            }
        });
    }

    public final void deleteRecords(FragmentActivity activity) {
        ChatRecordDao chatRecordDao = AppDatabase.getInstance(activity).chatDao();
        try {
            chatRecordDao.deleteAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtils.showShort(StringDecoder.decode(""));
    }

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

    public final void showOptionsDialog() {
        if (getContext() != null) {
            View inflate = LayoutInflater.from(getContext()).inflate(StringRes.resourceId16, null);
            inflate.findViewById(ResourceIds.openButton).setOnClickListener(view -> onOpenClicked(inflate, this, view));
            inflate.findViewById(ResourceIds.copyButton).setOnClickListener(view -> onCopyClicked(inflate, this, view));
            inflate.findViewById(ResourceIds.cancelButton).setOnClickListener(view -> onCancelClicked(inflate, view));
            ViewExt.setInvisible$default(inflate.findViewById(ResourceIds.optionalView), false, 1, null);
            // The dialog is kept as the view's tag so the buttons can dismiss it
            Dialog viewDialog = new ViewDialog(mmdrsr8ws(), inflate);
            inflate.setTag(viewDialog);
            viewDialog.show();
        }
    }

    public static final void onOpenClicked(View view, DetailFragment detailFragment, View view2) {
        Object tag = view.getTag();
        if (tag != null) {
            ((DialogBase) tag).dismiss();
            String uri = Intrinsics.stringPlus(StringDecoder.decode(""), detailFragment.tse7r(StringResourceIds.contactText));
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(uri));
            detailFragment.rrdwr(intent);
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    public static final void onCopyClicked(View view, DetailFragment detailFragment, View view2) {
        Object tag = view.getTag();
        if (tag != null) {
            ((DialogBase) tag).dismiss();
            Object systemService = AppContext.get().getSystemService(StringDecoder.decode(""));
            if (systemService != null) {
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(AppContext.get().getPackageName(), detailFragment.tse7r(StringResourceIds.contactText)));
                ToastUtils.showShort(StringDecoder.decode(""));
                return;
            }
            throw new NullPointerException(StringDecoder.decode(""));
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    public static final void onCancelClicked(View view, View view2) {
        Object tag = view.getTag();
        if (tag != null) {
            ((DialogBase) tag).dismiss();
            return;
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }
}
