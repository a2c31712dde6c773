/*
 * Shows a read-only invoice for one transaction passed in the intent and can save it as a PDF in
 * the public Downloads folder. fillData copies the TransactionDetail into the layout and builds
 * mFileName. The download menu item goes through checkPermission and either draws the invoice
 * container at once or waits for onRequestPermissionsResult to do so. createPdf renders the
 * on-screen view into a single-page PDF, writes it under mFileName and passes the file to
 * showNotification, whose notification opens it in a PDF viewer through a FileProvider URI. If
 * storage permission is refused permanently, a dialog offers the app's settings page instead.
 */
package com.zentedex.generocitymerchant.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.TransactionDetail;
import com.zentedex.generocitymerchant.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvoiceActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult to tell the storage request apart from
     * any other.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1006;

    /**
     * Set in fillData from a flavour prefix plus the invoice number, then used by createPdf as the
     * file name inside Downloads.
     */
    private String mFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setToolBar();
        setTitle(R.string.invoice);
        fillData();
    }

    private void fillData() {
        // Without extras there is no transaction to show, so the screen closes itself.
        if (getIntent().getExtras() != null) {
            ImageView logo = findViewById(R.id.logo);
            TextView webUrl = findViewById(R.id.website);
            TextView supportMail = findViewById(R.id.support_mail);
            TextView createOn = findViewById(R.id.date);
            TextView name = findViewById(R.id.name);
            TextView payTo = findViewById(R.id.payable_to);
            TextView invoiceNo = findViewById(R.id.invoice_no);
            TextView desc = findViewById(R.id.description);
            TextView qty = findViewById(R.id.qty);
            TextView price = findViewById(R.id.price);
            TextView subTotal = findViewById(R.id.sub_total);
            TextView reward = findViewById(R.id.reward_point);
            TextView rewardAmount = findViewById(R.id.reward_transaction_cost);
            TextView totalPay = findViewById(R.id.total_payed);
            TextView finalAmount = findViewById(R.id.final_price);
            //Set file name prefix and logo according to the respective flavor.

            switch (FlavourConstants.CURRENT_FLAVOUR) {
                // Every flavour case shown uses the same "Invoice_" prefix; only the logo differs.
                case GENOROCITY:
                    mFileName = "Invoice_";
                    logo.setImageDrawable(getResources().getDrawable(R.drawable.logo));
                    break;
                case REWARDSFIT:
                    mFileName = "Invoice_";
                    logo.setImageDrawable(getResources().getDrawable(R.drawable.rewardsfit_logo));
                    break;
                case PAYNGO:
                    mFileName = "Invoice_";
                    logo.setImageDrawable(getResources().getDrawable(R.drawable.payngo_logo));
                    break;
                case SHERBYCOIN:
                    mFileName = "Invoice_";
                    logo.setImageDrawable(getResources().getDrawable(R.drawable.sherbycoin_logo));
                    break;
                case GOPEPPE:
                    mFileName = "Invoice_";
                    logo.setImageDrawable(getResources().getDrawable(R.drawable.gopeppe_logo));
                    break;
            }

            TransactionDetail detail = getIntent().getExtras().getParcelable("transaction_data");
            // For an invoice number of "INV7" this gives "Invoice_INV7.pdf". Saving another
            // invoice with the same number writes to the same file name.
            mFileName = mFileName + detail.getInvoiceNumber() + ".pdf";
            webUrl.setText(detail.getOrganizationURL());
            supportMail.setText(detail.getOrganizationEmail());
            name.setText(detail.getPayerName());
            payTo.setText(detail.getPayeeName());
            invoiceNo.setText(detail.getInvoiceNumber());
            desc.setText(detail.getItemName());
            // Each invoice lists a single item, so quantity is fixed at 1. Price and subtotal both
            // show the actual amount without rounding.
            qty.setText("1");
            price.setText("$" + detail.getActualAmount());
            subTotal.setText("$" + detail.getActualAmount());

            // The reward rows are made visible only when reward points were applied. Otherwise the
            // container keeps whatever visibility the layout gives it.
            if (detail.getRewardPointAmount() > 0) {
                findViewById(R.id.reward_container).setVisibility(View.VISIBLE);
                // Math.round on the float times 100 gives whole cents, and dividing by 100.0 turns
                // them back into dollars. So 2.456 shows as "-$2.46", and 2.5 shows as "-$2.5"
                // with one decimal.
                reward.setText("-$" + String.valueOf((Math.round(detail.getRewardPointAmount() * 100.0f) / 100.0)));
                // The extra cost is how far reward points plus the gateway payment exceed the item
                // price. For example, points 2.50 plus gateway 8.00 against an actual 10.00 gives
                // 0.50, shown as "+$0.5". A negative result is shown as "+$0.0".
                float amount = detail.getRewardPointAmount() + detail.getGateWayAmount() - detail.getActualAmount();
                rewardAmount.setText("+$" + String.valueOf((Math.round((amount < 0 ? 0.0f : amount) * 100.0f) / 100.0)));
            }

            totalPay.setText(String.format(getString(R.string.total_paid), detail.getGatewayType()));
            // The final price is the gateway amount, rounded to cents the same way as the reward
            // rows.
            finalAmount.setText("$" + String.valueOf((Math.round(detail.getGateWayAmount() * 100.0f) / 100.0)));
            // The creation time arrives in the network date format and is re-formatted for
            // display.
            createOn.setText(AppUtils.convertUGCDate(AppUtils.NETWORK_DATE_FORMAT3, detail.getCreatedOn(), AppUtils.DATE_TIME_FORMAT));
        } else {
            finish();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.download_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.download:
                // Without both storage permissions the download stops here. checkPermission has
                // already asked for them, and the PDF is made from onRequestPermissionsResult if
                // they are granted.
                if (checkPermission()) {
                    createPdf();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createPdf() {
        View v = findViewById(R.id.invoice_container);
        v.setDrawingCacheEnabled(true);
        // The drawing cache holds a bitmap of the invoice as currently laid out, so the PDF
        // matches what is on screen, at screen pixel size.
        Bitmap b = v.getDrawingCache();

        PdfDocument document = new PdfDocument();
        // The single page takes the bitmap's width and height, so the bitmap fills it exactly when
        // drawn at the origin.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(b.getWidth(), b.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        // Filling the page white first gives a white background under any transparent parts of the
        // bitmap.
        canvas.drawPaint(paint);
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(b, 0, 0, null);

        document.finishPage(page);
        // write the document content

        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs makes sure the Downloads folder exists before the file is opened, and does
        // nothing if it already exists.
        folder.mkdirs();
        File targetPdfFile = new File(folder.getAbsolutePath(), mFileName);
        // try-with-resources closes the stream whether or not writeTo succeeds. On failure the
        // document is closed and no notification is posted.
        try (FileOutputStream out = new FileOutputStream(targetPdfFile)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            return;
        }

        // close the document
        document.close();
        // The notification is posted only after the file has been fully written.
        showNotification(targetPdfFile);
    }

    private void showNotification(File targetPdfFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The grant flags let the app chosen to view the PDF open the content URI, which it could
        // not read on its own.
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // getUriForFile throws unless a provider with the authority package name plus
        // ".fileprovider" is declared and its paths cover this Downloads file.
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", targetPdfFile), "application/pdf");

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        String channelId = "default";


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        // From Android 8.0 a notification must belong to a channel. Creating the "default" channel
        // again on later saves keeps the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.setDescription(channelId);
            notificationManager.createNotificationChannel(mChannel);
        }
        mBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle("Invoice saved")
                .setContentText(targetPdfFile.getName())
                .setSmallIcon(R.drawable.ic_generocity)
                .setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // With a fixed id, each saved invoice replaces the previous notification rather than
        // adding another.
        int notificationId = 0;
        notificationManager.notify(notificationId, notification);
    }

    private boolean checkPermission() {
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int extPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both read and write permission must be held; holding only one still triggers a request
        // for both.
        if (readPermission == PackageManager.PERMISSION_GRANTED
                && extPermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The rationale toast appears only when the system reports a previous refusal without
            // "don't ask again".
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("Please allow the permission to download invoice");
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
            // Returning false tells the caller to wait; the result arrives in
            // onRequestPermissionsResult.
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        //return from permission window

        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResult.length > 0
                && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE in the order
            // requested. When it is granted, the PDF is made without a second tap.
            createPdf();
        } else {
            //if any of the permission is permanently denied by the user
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A denial with no rationale to show means the user chose not to be asked again,
                // so only the settings page can grant it. The loop stops after one dialog.
                for (int i = 0; i < permissions.length; i++) {
                    Boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
                    if (grantResult[i] == PackageManager.PERMISSION_DENIED && !showRationale) {
                        showPermissionAlertDialog();
                        break;
                    }
                }
            }
        }
    }


    /**
     * SHOW ALERT DIALOG for redirection to App setting to allow permission manually.
     */
    private void showPermissionAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setTitle("Permission Required");
        builder.setMessage("Storage permission is required to download invoice. Please allow permission in app setting.");
        builder.setPositiveButton("Setting",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings screen at this app's own details
                        // page, where the permission can be switched on.
                        Uri uri = Uri.fromParts(
                                "package",
                                getPackageName(),
                                null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
