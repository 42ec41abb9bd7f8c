/*
 * Catches an uncaught throwable, turns its stack trace and the device's build fields into one text
 * report, and hands that report to AnotherActivity under the intent extra "error" before ending
 * the process. The handler keeps the Activity it was built with and uses it both as the intent's
 * context and to start the report screen, so it must be installed while that Activity is usable.
 */
package fenmera.truck;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
  private final Activity mContext;
  private final String LINE_SEPARATOR = "\n";

  public ExceptionHandler(Activity context) {
    mContext = context;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable exception) {
    // printStackTrace into a StringWriter captures the whole trace, including any "Caused by"
    // chain, as a string instead of sending it to standard error.
    StringWriter stackTrace = new StringWriter();
    exception.printStackTrace(new PrintWriter(stackTrace));
    String errorReport = stackTrace.toString();

    String brand = Build.BRAND;
    String device = Build.DEVICE;
    String model = Build.MODEL;
    String id = Build.ID;
    String product = Build.PRODUCT;
    String SDK = Build.VERSION.SDK;
    String release = Build.VERSION.RELEASE;
    String incremental = Build.VERSION.INCREMENTAL;

    Intent intent = new Intent(mContext, AnotherActivity.class);
    StringBuilder sb = new StringBuilder();
    sb.append("************ CAUSE OF ERROR ************\n\n");
    sb.append(errorReport);
    sb.append("\n************ DEVICE INFORMATION ***********\n");
    sb.append("Brand: ");
    sb.append(brand);
    sb.append(LINE_SEPARATOR);
    sb.append("Device: ");
    sb.append(device);
    sb.append(LINE_SEPARATOR);
    sb.append("Model: ");
    sb.append(model);
    sb.append(LINE_SEPARATOR);
    sb.append("Id: ");
    sb.append(id);
    sb.append(LINE_SEPARATOR);
    sb.append("Product: ");
    sb.append(product);
    sb.append(LINE_SEPARATOR);
    sb.append("\n************ FIRMWARE ************\n");
    sb.append("SDK: ");
    sb.append(SDK);
    sb.append(LINE_SEPARATOR);
    sb.append("Release: ");
    sb.append(release);
    sb.append(LINE_SEPARATOR);
    sb.append("Incremental: ");
    sb.append(incremental);
    sb.append(LINE_SEPARATOR);
    intent.putExtra("error", sb.toString());
    // The launch is requested before the process is killed, so the report reaches the next screen
    // only through the intent extra and not through any state held in this process.
    mContext.startActivity(intent);

    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(10);
  }

}
