/*
 * Activity, despite its name, that hosts a four-page ViewPager switched by a RadioGroup of tab
 * buttons. It hides the tab bar while the soft keyboard is up. onBindingReady wires everything in
 * order: window bars, keyboard watcher, adapter, tab listener, then checks the first tab so the
 * listener moves the pager to page 0. A listener on the shared Initializer turns a non-empty
 * result into a saved item and opens ImageViewActivity. An empty result shows a toast instead. The
 * static LAUNCHER starts an activity whose class name is resolved at run time.
 */
package app.base.base.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import sdk.guard.check.EventLogger;

import chatgpt.ImageViewActivity;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ui.screen.state.ScreenState;
import ui.window.base.bars.WindowBars;

import app.client.core.adapter.GroupStore;
import framework.core.app.impl.StringDecoder;
import app.base.common.service.EventListener;
import app.base.common.service.Initializer;
import app.client.core.main.util.KeyboardHeightWatcher;
import app.chat.core.ui.adapter.MainPagerAdapter;
import app.base.base.main.databinding.MainBinding;
import appkit.ui.common.base.BindingActivity;

/**
 * 主界面，包含4个Tab页和ViewPager
 * 主要功能： 1. 初始化系统栏 2. 管理Tab切换逻辑 3. 根据键盘显示/隐藏切换Tab栏 4. 请求结果返回后打开 ImageViewActivity
 */
public class MainFragment extends BindingActivity<MainBinding> {

	/**
	 * 构造函数
	 */
	public MainFragment() {
		new ScreenState();
	}

	/**
	 * 静态内部类：启动Activity
	 */
	public static final class ActivityStarter {

		public ActivityStarter() {
		}

		public ActivityStarter(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * 启动目标Activity
		 *
		 * @param ctx Android上下文
		 */
		public final void start(Context ctx) {
			try {
				try {
					// A ClassNotFoundException from Class.forName reaches the outer catch and is
					// rethrown unchanged. An ActivityNotFoundException is logged first and becomes
					// a RuntimeException, which the outer catch also passes on.
					Intent intent = new Intent(ctx, Class.forName(StringDecoder.decode(new byte[] {})));
					ctx.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 记录异常事件
					EventLogger.logEvent(
							"",
							"normal",
							"runtime",
							"",
							"",
							""
					);
					throw new RuntimeException(e.getMessage());
				}
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		// 不经包装地重新抛出受检异常（如 ClassNotFoundException）
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	static {
		StringDecoder.decode("");
	}

	/**
	 * Shared starter built through the marker constructor, which only delegates to the no-argument
	 * one.
	 */
	public static final ActivityStarter LAUNCHER = new ActivityStarter(null);

	/**
	 * Tab选择处理函数 根据用户点击的RadioButton切换ViewPager当前显示的页面
	 *
	 * @param tabIds Tab按钮ID数组
	 * @param binding 视图绑定对象
	 * @param group RadioGroup
	 * @param checkedId 当前选中的按钮ID
	 */
	public static final void onTabSelected(
			Integer[] tabIds,
			final MainBinding binding,
			RadioGroup group,
			int checkedId
	) {
		int position;
		// Maps the checked button to a page by its index in tabIds; for example, a checkedId equal
		// to tabIds[2] selects page 2. A cleared RadioGroup reports -1, which matches no entry and
		// leaves the page as it is.
		if (checkedId == tabIds[0]) {
			position = 0;
		} else if (checkedId == tabIds[1]) {
			position = 1;
		} else if (checkedId == tabIds[2]) {
			position = 2;
		} else if (checkedId == tabIds[3]) {
			position = 3;
		} else {
			return; // 未知按钮不切换页面
		}
		binding.viewPager.setCurrentItem(position);
	}

	@Override
	public MainBinding inflateBinding(LayoutInflater inflater) {
		return MainBinding.inflate(inflater);
	}

	@Override
	public void onBindingReady(
			final MainBinding binding,
			Bundle savedInstanceState
	) {
		// 初始化系统栏
		WindowBars.styleBars(this);
		WindowBars.fitBars(this);

		// 注册键盘高度监听器，根据键盘状态调整RadioGroup可见性
		KeyboardHeightWatcher.attach(this, new ViewVisibilityListener(binding));

		// 初始化ViewPager适配器
		MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
		// The adapter uses this activity's support fragment manager, so the pages' fragments
		// belong to this activity.
		binding.viewPager.setAdapter(adapter);

		// 4个Tab按钮的ID数组
		Integer[] tabIds = new Integer[] {
				ResourceIds.tabButtonFirst,
				ResourceIds.tabButtonSecond,
				ResourceIds.tabButtonThird,
				ResourceIds.tabButtonFourth
		};

		// 设置Tab选择监听
		binding.radioGroup.setOnCheckedChangeListener((group, checkedId) ->
				onTabSelected(tabIds, binding, group, checkedId)
		);

		// 默认选中第一个Tab
		binding.tabButtonFirst.setChecked(true);

		// 监听绘画结果，成功后保存结果并打开图片页
		Initializer.Companion.getInstance().setEventListener(new EventListener() {
			// Shows the message as a short toast; onEventWithParams also uses it for empty
			// results.
			@Override
			public void onEvent(String message, String detail) {
				ToastUtils.showShort(message);
			}

			@Override
			public void onEventWithParams(String result, String extra, String detail) {
				// A null or empty result counts as a failure, so no item is saved and no page is
				// opened.
				if (result == null || result.length() == 0) {
					onEvent(StringDecoder.decode(""), detail);
				} else {
					// The result is saved first and then handed to ImageViewActivity as an Intent
					// extra.
					GroupStore.INSTANCE.saveNewItem(result);
					Intent intent = new Intent(MainFragment.this, ImageViewActivity.class);
					intent.putExtra(StringDecoder.decode(""), result);
					// Started from MainFragment.this because inside the anonymous listener, a bare
					// this would refer to the listener rather than a Context.
					MainFragment.this.startActivity(intent);
				}
			}
		});
	}
}
