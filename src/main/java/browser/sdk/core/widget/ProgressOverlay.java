/*
 * Drives a page-load progress bar in three bands of reported progress. Up to 80, it plays one
 * 0-to-80 animation on progressBar and then a repeating slide of target across the screen. Between
 * 81 and 99 it animates progressBar to the exact value, and at 100 or more it posts hideRunnable
 * after 200 ms. The boolean fields track visibility, a running fade and a pending hide, so
 * repeated calls neither restart the fade nor post the hide twice. Hiding the view ends every
 * animator.
 */
package browser.sdk.core.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import framework.core.app.impl.StringDecoder;

public class ProgressOverlay extends FrameLayout
{

    /**
     * Mirrors the last value passed to setVisibility, which lets setProgressBarVisible skip calls
     * that would change nothing.
     */
    public boolean visible;
    /**
     * Set when the fade starts and cleared when it is canceled or ended through stopAnimations. A
     * fade that ends on its own leaves it true, so later startFade(false) calls return early.
     */
    public boolean animating;
    public View target;
    public ProgressBar progressBar;
    public ObjectAnimator fadeAnimator;
    public ObjectAnimator progressAnimator;
    public ObjectAnimator shakeAnimator;
    /**
     * True from posting hideRunnable until a value of 80 or less, or a call to cancelPendingHide,
     * removes it.
     */
    public boolean hidePending;

    protected ProgressOverlay() {
        super(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Posted with a delay once the progress reaches 100.
    public Runnable hideRunnable;

    public void cancelPendingHide() {
        hidePending = false;
        removeCallbacks(hideRunnable);
    }

    public void setProgressBarVisible(boolean b) {
        if (b) {
            if (!visible) {
                setVisibility(VISIBLE);
                // A hardware layer is used only while the bar is visible and is dropped when it
                // goes away.
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }
        } else if (visible) {
            setVisibility(GONE);
            setLayerType(LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            visible = true;
        } else {
            visible = false;
            // Any non-VISIBLE value, INVISIBLE included, also ends every animation.
            stopAnimations();
        }
    }

    public final void stopAnimations(){
        try {
            if (fadeAnimator != null) {
                // Ending the fade runs its end listener, which calls startShake. Because
                // shakeAnimator is ended after it, a slide started that way stops as well.
                fadeAnimator.end();
                animating = false;
            }
            if (progressAnimator != null) {
                progressAnimator.end();
            }
            if (shakeAnimator != null) {
                shakeAnimator.end();

                if (target != null) {
                    target.clearAnimation();
                }
            }

            clearAnimation();
        } catch (Exception ignored) {
        }
    }

    public final void setProgress(int progress) {
        // The 200 ms duration matters only in the 81 to 99 band.
        setProgressAnimated(progress, 200);
    }

    public final void startFade(boolean force) {
        if (progressBar == null) {
            return;
        }

        if (!force && animating) {
            return;
        }

        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 80);
            fadeAnimator.setDuration(1000);

            fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startShake();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        animating = true;
        fadeAnimator.start();
    }

    public final void setProgressAnimated(int value, int duration) {
        if (progressBar == null) {
            return;
        }

        if (value >= 100) {
            if (!hidePending) {
                hidePending = true;
                // Example: two calls with 100 within 200 ms post hideRunnable once, because the
                // second call sees hidePending.
                postDelayed(hideRunnable, 200);
            }

            return;
        }

        // Example: 90 animates progressBar to 90 over the given duration. A following 95 cancels
        // that run and retargets the same animator, starting from the property's current value.
        if (value > 80) {
            if (progressAnimator == null) {
                progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), value);
                progressAnimator.setDuration(duration);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
            } else {
                progressAnimator.cancel();
                progressAnimator.setIntValues(value);
            }
            progressAnimator.start();

            return;
        }

        if (hidePending) {
            removeCallbacks(hideRunnable);
            hidePending = false;
        }

        startFade(false);
    }

    public final void startShake() {
        if (target == null) {
            return;
        }

        try {
            if (shakeAnimator == null) {
                int width = getResources().getDisplayMetrics().widthPixels;
                // width / 5 is integer division, so a 1080 px screen slides target from 216 to
                // 1080 px. Each pass takes 900 ms after a 100 ms start delay, and the slide
                // repeats 100 times after the first pass.
                shakeAnimator = ObjectAnimator.ofFloat(target, StringDecoder.decode(""), width / 5, width);
                shakeAnimator.setDuration(900);
                shakeAnimator.setInterpolator(new AccelerateInterpolator());
                shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
                shakeAnimator.setRepeatCount(100);

                shakeAnimator.setStartDelay(100);

                shakeAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (target != null) {
                            target.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                shakeAnimator.cancel();
            }
            shakeAnimator.start();
        } catch (Exception ignored) {
        }
    }
}
