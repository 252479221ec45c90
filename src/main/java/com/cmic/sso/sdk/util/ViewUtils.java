/*
 * Builds UI pieces for the auth pages from the AuthThemeConfig held by AuthManager: screen size,
 * dp-to-pixel conversion, agreement text whose clause names open dialogs when tapped, and a title
 * bar with a back button. Colors and sizes come from the theme config, and fixed fallback colors
 * are used where reading it throws.
 */
package com.cmic.sso.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.f.auth.AuthManager;
import com.cmic.sso.sdk.widget.ClauseDialog;

import framework.core.app.impl.StringDecoder;

public class ViewUtils {

	/**
	 * If the manager is missing, the metrics stay at their defaults and this returns 0.
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
		DisplayMetrics dm = new DisplayMetrics();
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
		}
		return dm.heightPixels;
	}

	/**
	 * Negative values pass through unchanged, so layout constants such as MATCH_PARENT (-1) and
	 * WRAP_CONTENT (-2) survive. Others are rounded: 49 dp at density 3.0 gives 147.5, which
	 * truncates to 147, and at 2.75 gives 135.25, which becomes 135.
	 */
	public static int dpToPx(Context context, float f) {
		if (f < 0) {
			return (int) f;
		} else {
			try {
				float density = context.getResources().getDisplayMetrics().density;
				return (int) (f * density + 0.5f);
			} catch (Exception e) {
				return (int) f;
			}
		}
	}

	/**
	 * Marks up to three clause names in authType with clickable spans. loginClause always gets cs,
	 * getClauseName gets cs2 and getClauseName2 gets cs3, and each span shows its dialog only if
	 * it is not already showing. If a name is missing, indexOf gives -1 and setSpan throws. The
	 * catch returns the text with whatever spans were already set.
	 */
	public static SpannableString createClickableText(final Context context, String authType, String loginClause, final ClauseDialog clauseDialog,
	                                           final ClauseDialog clauseDialog2, final ClauseDialog clauseDialog3) {
		SpannableString spannableString = new SpannableString(authType);
		try {
			ClickableSpan cs = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					if (clauseDialog != null && !clauseDialog.isShowing()) {
						clauseDialog.show();
					}
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					// The spans drop the default underline and take the theme's clause color,
					// falling back to a fixed color when the theme lookup throws.
					ds.setUnderlineText(false);
					try {
						ds.setColor(AuthManager.getInstance(context).getAuthThemeConfig().getClauseColor());
					} catch (Exception e) {
						ds.setColor(-16007674);
					}
				}
			};
			ClickableSpan cs2 = null;
			if (clauseDialog2 != null) {
				cs2 = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						if (clauseDialog2 != null && !clauseDialog2.isShowing()) {
							clauseDialog2.show();
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
						try {
							ds.setColor(AuthManager.getInstance(context).getAuthThemeConfig().getClauseColor());
						} catch (Exception e) {
							ds.setColor(-16007674);
						}
					}
				};
			}
			ClickableSpan cs3 = null; // The third one
			if (clauseDialog3 != null) {
				cs3 = new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						if (clauseDialog3 != null && !clauseDialog3.isShowing()) {
							clauseDialog3.show();
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						ds.setUnderlineText(false);
						try {
							ds.setColor(AuthManager.getInstance(context).getAuthThemeConfig().getClauseColor());
						} catch (Exception e) {
							ds.setColor(-16007674);
						}
					}
				};
			}
			
			AuthThemeConfig config = AuthManager.getInstance(context).getAuthThemeConfig();
			int index = authType.indexOf(loginClause);
			// SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of the span join it, while
			// text inserted at the start does not.
			spannableString.setSpan(cs, index, index + loginClause.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			if (clauseDialog2 != null && clauseDialog3 != null) {
				String clauseNamex = config.getClauseName();

				int xI = authType.indexOf(clauseNamex);
				spannableString.setSpan(cs2, xI, xI + clauseNamex.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				String clauseNamey = config.getClauseName2();
				// The search for the second name starts after the end of the first match, so
				// identical or overlapping names still land on separate occurrences.
				int yI = authType.indexOf(clauseNamey, xI + clauseNamex.length());
				spannableString.setSpan(cs3, yI, yI + clauseNamey.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			} else if (clauseDialog2 != null) {
				String clauseNamex = config.getClauseName();

				int xI = authType.indexOf(clauseNamex);
				spannableString.setSpan(cs2, xI, xI + clauseNamex.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			} else if (clauseDialog3 != null) {
				String clauseNamez = config.getClauseName2();

				// With only the third dialog, the second clause name is searched from the start of
				// the text.
				int zI = authType.indexOf(clauseNamez);
				spannableString.setSpan(cs3, zI, zI + clauseNamez.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return spannableString;
	}

	/**
	 * Always creates a full-width bar aligned to the parent top, with the given id and a centered
	 * title styled from the theme. When leftView is given, the bar wraps its content and holds
	 * leftView and the title, with no back button or background color. Otherwise it is 49 dp high
	 * with a transparent back ImageButton sized from the theme. The button sits 12 dp from the
	 * left, uses backId and the click listener, and gets the theme navigation color or a fixed
	 * fallback as background.
	 */
	public static RelativeLayout createTitleBar(final Context context, View leftView, int titleBarId, int backId, String title,
	                                     View.OnClickListener onClickListener) {
		AuthThemeConfig config2 = AuthManager.getInstance(context).getAuthThemeConfig();
		final RelativeLayout rl_title = new RelativeLayout(context);

		int height = leftView != null ? RelativeLayout.LayoutParams.WRAP_CONTENT
				: ViewUtils.dpToPx(context, 49);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rl_title.setLayoutParams(layoutParams);
		rl_title.setId(titleBarId);
		TextView titleText = new TextView(context);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleText.setLayoutParams(layoutParams2);
		titleText.setTextColor(config2.getNavTextColor());
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config2.getNavTextSize());
		titleText.setText(title);

		if (leftView != null) {
			rl_title.addView(leftView);
			rl_title.addView(titleText);
			return rl_title;
		}
		rl_title.addView(titleText);
		ImageButton leftButton = new ImageButton(context);
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewUtils
				.dpToPx(context, config2.getNavReturnImgWidth()), ViewUtils.dpToPx(context, config2.getNavReturnImgHeight()));
		layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layoutParams5.setMargins(ViewUtils.dpToPx(context, 12), 0, 0, 0);
		leftButton.setLayoutParams(layoutParams5);
		leftButton.setId(backId);
		final View.OnClickListener tempLinstener = onClickListener;
		leftButton.setOnClickListener(tempLinstener);
		leftButton.setBackgroundColor(Color.TRANSPARENT);
		rl_title.addView(leftButton);
		try {
			AuthThemeConfig config3 = AuthManager.getInstance(context).getAuthThemeConfig();
			rl_title.setBackgroundColor(config3.getNavColor());
		} catch (Exception e) {
			rl_title.setBackgroundColor(-16742704);
		}

		// The back icon comes from a drawable resolved by a decoded resource name.
		int resourceId2 = ResourceHelper.requireResourceId(context, StringDecoder.decode(""));
		leftButton.setImageResource(resourceId2);
		return rl_title;
	}

	/**
	 * Width counterpart of getScreenHeight; it returns 0 when the manager is missing.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
		DisplayMetrics dm = new DisplayMetrics();
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
		}
		return dm.widthPixels;
	}

}
