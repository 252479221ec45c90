package app.notification;

public final class LayoutIds
{
	public final static int customLayout = 2131559261;
}
