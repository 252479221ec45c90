package app.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.push.ui.dialog.BaseNotificationDialog.OnDismissListener;
import app.push.ui.dialog.NotificationDialog;
import app.push.ui.dialog.NotificationDialog.StateDraggingListener;

import framework.core.app.impl.StringDecoder;

public class NotificationPresenter 
{
	public NotificationDialog dialog;
	public Notification notification;
	public RemoteViews views;
	public NotificationManager notificationManager;
	public Context context;
    public boolean autoDismiss = false;
	public Handler handler = new Handler(Looper.getMainLooper());

	// Dismisses the shown dialog once its display time is over
    public Runnable dismissRunnable = new Runnable()
	{
        @Override
        public void run()
		{
            if (dialog != null)
			{
                dialog.dismissAnimated();
            }
        }
    };

	public NotificationPresenter(Context context, Notification notification, RemoteViews views)
	{
		this.context = context;
		this.notification = notification;
		this.views = views;
		this.notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
	}

    public final void showDialog()
	{
        if (dialog != null){
            dialog.setOnDismissListener((OnDismissListener)null);
            dialog.dismissImmediately();
            dialog = null;
        }
        dialog = new NotificationDialog(context, views, notification);
        dialog.setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss() {
                dialog.release();
                dialog = (NotificationDialog)null;
                handler.removeCallbacks(dismissRunnable);
            }
        });
        dialog.setStateDraggingListener(new StateDraggingListener(){
            @Override
            public void onStateDragging() {
                handler.removeCallbacks(dismissRunnable);
                handler.postDelayed(dismissRunnable,5000L);
            }
        });
        dialog.display();
        handler.postDelayed(dismissRunnable, 5000L);
    }

	public void notifyWithId(int id)
	{
		notificationManager.notify(id,notification);
        if (this.autoDismiss)
		{
            handler.post(new Runnable(){
                public void run() {
                    showDialog();
                }
            });
        }
    }

	public static class NotificationBuilder 
	{
		public final NotificationManager notificationManager;
		public Context context;
		public Notification notification;	
		public Notification.Builder builder;	
		public RemoteViews headsUpView;	
		public RemoteViews contentView;	
		public RemoteViews bigContent;	
		public CharSequence contentTitle;
		public CharSequence contentText;
		public NotificationPresenter notifier;

		public int smallIcon;
		public boolean useCustomContent = false;
		public boolean useBigContent = false;
		public boolean buildCustomView = false;
		public int defaultsFlags = -1;
		public int priority = -1;

		public NotificationBuilder(Context context, String channelId) 
		{
			this.context = context.getApplicationContext();
			this.notificationManager = (NotificationManager)this.context.getSystemService(StringDecoder.decode(""));
			if (Build.VERSION.SDK_INT >= 26 && this.notificationManager != null)
			{
				if (TextUtils.isEmpty(channelId))
				{
					if (this.notificationManager.getNotificationChannel(StringDecoder.decode("")) == null)
					{
						createChannel(StringDecoder.decode(""), StringDecoder.decode(""), NotificationManager.IMPORTANCE_HIGH);
					}
					this.builder = new Notification.Builder(this.context, StringDecoder.decode(""));
				}
				else
				{
					if (this.notificationManager.getNotificationChannel(channelId) == null)
					{
						createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
					}
					this.builder = new Notification.Builder(this.context, channelId);
				}
			}
			else
			{
				this.builder = new Notification.Builder(this.context);
			}
		}

		public Notification getNotification() 
		{
			return this.notification;
		}

		public NotificationPresenter build() 
		{	
			if (Build.VERSION.SDK_INT < 21 || Build.VERSION.SDK_INT >=26){}
			else
			{
				if (this.priority == -1)
				{
					builder.setPriority(Notification.PRIORITY_HIGH);
				}
				if (this.defaultsFlags == -1)
				{
					builder.setDefaults(-1);
				}	
			}
			notification = builder.build();
			if (buildCustomView)
			{
				inflateCustomView();
			}
			if (Build.VERSION.SDK_INT >= 21)
			{
				notification.headsUpContentView = headsUpView;
			}
			
			if (useCustomContent)
			{
				notification.contentView = contentView;
			}
			
			if (useBigContent)
			{
				if (Build.VERSION.SDK_INT >=16)
				{
					notification.bigContentView = bigContent;
				}
			}
			notifier = new NotificationPresenter(context,notification,headsUpView);
			notifier.autoDismiss = buildCustomView;
			return notifier;
		}	

		@TargetApi(26)
		public final void createChannel(String channelId, String channelName, int importance) 
		{
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			notificationManager.createNotificationChannel(channel);	
		}


		public final void inflateCustomView() 
		{
			if (this.headsUpView != null)
				return;
			if (this.smallIcon != 0)
			{
				RemoteViews rview = new RemoteViews(context.getPackageName(), LayoutIds.customLayout);
				rview.setImageViewResource(NotificationIds.iconId, smallIcon);
				rview.setTextViewText(NotificationIds.titleId, contentTitle);
				rview.setTextViewText(NotificationIds.contentId, contentText);
				setHeadsUpView(rview);
			}	
		}

		public NotificationBuilder setHeadsUpView(RemoteViews headsUpView) 
		{
			this.headsUpView = headsUpView;
			if (Build.VERSION.SDK_INT >= 26)
			{
				builder.setCustomHeadsUpContentView(headsUpView);	
			}
			return this;
		}

		public String getChannelId() 
		{
			String channelID = "";
			if (Build.VERSION.SDK_INT >= 26)
			{
				if (notification != null)
				{
					channelID = notification.getChannelId();
				}
			}
			return channelID;
		}

		public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce)
		{
			builder.setOnlyAlertOnce(onlyAlertOnce);
			return this;
		}


		public NotificationBuilder setSound(Uri sound) 
		{	
			if (Build.VERSION.SDK_INT >= 26)
			{
				if (!TextUtils.isEmpty(getChannelId()))
				{
					NotificationChannel channel = this.notificationManager.getNotificationChannel(getChannelId());
					if (channel != null)
					{
						channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);	
					}
				}
				else
				{
					this.builder.setSound(sound);	
				}
			}	
			else 
			{
				this.builder.setSound(sound);	
			}	
			return this;
		}

		public NotificationBuilder setSubText(CharSequence text) 
		{
			if (Build.VERSION.SDK_INT >= 24)
			{
				this.builder.setSubText(text);	
			}
			else
			{
				this.builder.setContentInfo(text);
			}
			return this;
		}

		public NotificationBuilder setOngoing(boolean ongoing) 
		{
			this.builder.setOngoing(ongoing);
			return this;
		}

		@Deprecated
		public NotificationBuilder setPriority(int priority) 
		{
			this.priority = priority;
			this.builder.setPriority(priority);
			return this;
		}

		public NotificationBuilder setGroup(String groupKey)
		{	
			if (Build.VERSION.SDK_INT >= 20)
			{
				this.builder.setGroup(groupKey);
			}
			return this;
		}

		public NotificationBuilder setVibrationPattern(long[] vibratePattern) 
		{
			if (Build.VERSION.SDK_INT >= 26)
			{
				if (!TextUtils.isEmpty(getChannelId()))
				{
					NotificationChannel channel = notificationManager.getNotificationChannel(getChannelId());
					if (channel != null)
						channel.setVibrationPattern(vibratePattern);	
				}
				else
				{
					this.builder.setVibrate(vibratePattern);	
				}
			}	
			else 
			{
				this.builder.setVibrate(vibratePattern);	
			}	
			return this;
		}

		public NotificationBuilder setContentIntent(PendingIntent contentIntent) 
		{
			this.builder.setContentIntent(contentIntent);
			return this;
		}

		public NotificationBuilder setWhen(long when)
		{
			if (Build.VERSION.SDK_INT >= 24)
			{
				this.builder.setShowWhen(true);
			}
			this.builder.setWhen(when);
			return this;
		}

		public NotificationBuilder setSmallIcon(int icon) 
		{
			this.smallIcon = icon;
			this.builder.setSmallIcon(icon);
			return this;
		}

		public NotificationBuilder setDeleteIntent(PendingIntent intent) 
		{
			this.builder.setDeleteIntent(intent);
			return this;
		}

		public NotificationBuilder setDefaults(int defaults) 
		{
			this.defaultsFlags = defaults;
			this.builder.setDefaults(defaults);
			return this;
		}

		public NotificationBuilder setContentTitle(CharSequence contentTitle) 
		{
			this.contentTitle = contentTitle;
			this.builder.setContentTitle(contentTitle);
			return this;
		}

		public NotificationBuilder setContentText(CharSequence contentText) 
		{
			this.contentText = contentText;
			this.builder.setContentText(contentText);
			return this;
		}

		public NotificationBuilder setProgress(int max, int progress , boolean indeterminate)
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				this.builder.setProgress(max,progress,indeterminate);
			}
			return this;
		}
	}
}
