/*
 * Home-screen widget provider that rebuilds the widget's RemoteViews from the controller's Widget
 * model on each update. createViews fills the logo and two content tiles (image plus description)
 * from the first two WidgetContent entries. It wraps the two right-side button settings in
 * WidgetActions and turns all four actions into PendingIntents through the controller. The logo
 * opens MainActivity. The same views are then pushed to every instance of this provider, not only
 * to the ids passed to onUpdate.
 */
package com.motorola.container40.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.motorola.container40.controller.ContainerController;
import com.motorola.container40.model.Widget;
import com.motorola.container40.model.WidgetAction;
import com.motorola.container40.model.WidgetContent;
import com.motorola.container40.telcel.MainActivity;
import com.motorola.container40.telcel.R;
import com.motorola.container40.util.Util;

public class ContainerWidget extends AppWidgetProvider {

	private Widget mWidget;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// createViews looks up all widget ids itself, so the appWidgetIds argument does not limit
		// which instances are updated.
		createViews(context);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	private void createViews(Context context) {

		mWidget = ContainerController.getInstance(context).getWidget();

		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		ComponentName widgetComponent = new ComponentName(context, ContainerWidget.class);
		int[] appWidgetIds = widgetManager.getAppWidgetIds(widgetComponent);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

		views.setImageViewResource(R.id.logo, Util.getImageResourceIdByPathName(mWidget.getBackground(), context));

		// Entries 0 and 1 are read unconditionally, so the model must hold at least two; fewer
		// throws ArrayIndexOutOfBoundsException.
		WidgetContent[] widgetContent = mWidget.getWidgetContent();

		views.setImageViewResource(R.id.imageView, Util.getImageResourceIdByPathName(widgetContent[0].getImage(), context));
		views.setTextViewText(R.id.textView, widgetContent[0].getDescription());
		views.setImageViewResource(R.id.imageView2, Util.getImageResourceIdByPathName(widgetContent[1].getImage(), context));
		views.setTextViewText(R.id.textView2, widgetContent[1].getDescription());

		// The button actions come as separate type and command fields on Widget, so each pair is
		// wrapped in a WidgetAction to go through the same getIntent call as the tile actions.
		WidgetAction widgetActionTopRight = new WidgetAction();
		widgetActionTopRight.setType(mWidget.getActionTopRight());
		widgetActionTopRight.setCommand(mWidget.getCommandTopRight());

		WidgetAction widgetActionBottomRight = new WidgetAction();
		widgetActionBottomRight.setType(mWidget.getActionBottomRight());
		widgetActionBottomRight.setCommand(mWidget.getCommandBottomRight());

		Intent imageAction = ContainerController.getInstance(context).getIntent(widgetContent[0].getAction(), context);
		// setFlags replaces any flags getIntent put on the intent, leaving only
		// FLAG_ACTIVITY_CLEAR_TASK.
		imageAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The request code is the intent's hashCode, so intents that compare equal by filter still
		// get separate PendingIntents unless their hash codes collide. FLAG_UPDATE_CURRENT
		// replaces the extras of a matching existing one.
		PendingIntent imageIntent = PendingIntent.getActivity(context, imageAction.hashCode(), imageAction, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent imageAction2 = ContainerController.getInstance(context).getIntent(widgetContent[1].getAction(), context);
		imageAction2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent image2Intent = PendingIntent.getActivity(context, imageAction2.hashCode(), imageAction2, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent buttonAction = ContainerController.getInstance(context).getIntent(widgetActionTopRight, context);
		buttonAction.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent buttonIntent = PendingIntent.getActivity(context, buttonAction.hashCode(), buttonAction, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent buttonAction2 = ContainerController.getInstance(context).getIntent(widgetActionBottomRight, context);
		buttonAction2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent button2Intent = PendingIntent.getActivity(context, buttonAction2.hashCode(), buttonAction2, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent launchAppInt = new Intent(context, MainActivity.class);
		// The logo uses request code 0 and no flags, so an existing matching PendingIntent is
		// reused as is.
		PendingIntent launchAppPendInt = PendingIntent.getActivity(context, 0, launchAppInt, 0);

		views.setOnClickPendingIntent(R.id.logo, launchAppPendInt);

		views.setOnClickPendingIntent(R.id.imageView, imageIntent);
		views.setOnClickPendingIntent(R.id.imageView2, image2Intent);

		// buy carries the top-right action and buy2 the bottom-right one.
		views.setOnClickPendingIntent(R.id.buy, buttonIntent);
		views.setOnClickPendingIntent(R.id.buy2, button2Intent);

		widgetManager.updateAppWidget(appWidgetIds, views);

	}
}
