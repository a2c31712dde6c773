/*
 * Shows one transaction passed in the intent extras as a Parcelable under "transaction_data", and
 * hands that same object on to the invoice screen when View invoice is tapped; without extras the
 * activity closes at once.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.TransactionDetail;
import com.zentedex.generocitymerchant.util.AppUtils;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {

    TransactionDetail mTransactionDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        setToolBar();
        setTitle(R.string.transaction_detail);

        fillData();
    }

    private void fillData() {
        if (getIntent().getExtras() != null) {
            TextView tvPayRefId, tvOnBehalfOf, tvTransactionType, tvDate, tvAmount, tvRemark, tvNote, tvGateway;
            tvPayRefId = findViewById(R.id.pay_ref_id);
            tvOnBehalfOf = findViewById(R.id.on_behalf_of);
            tvTransactionType = findViewById(R.id.transaction_type);
            tvDate = findViewById(R.id.date);
            tvAmount = findViewById(R.id.amount);
            tvRemark = findViewById(R.id.remark);
            tvNote = findViewById(R.id.note);
            tvGateway = findViewById(R.id.gateway);
            findViewById(R.id.view_invoice).setOnClickListener(this);


            // The key matches the one TransactionListActivity uses when a row is clicked.
            mTransactionDetail = getIntent().getExtras().getParcelable("transaction_data");
            tvPayRefId.setText(mTransactionDetail.getTransactionId());
            tvOnBehalfOf.setText(mTransactionDetail.getPayerName());
            tvTransactionType.setText(mTransactionDetail.getTransactionType());
            // Amount is shown with a leading dollar sign, e.g. 25 becomes "$25".
            tvAmount.setText("$" + mTransactionDetail.getAmount());
            tvRemark.setText(mTransactionDetail.getTransRemarks());
            tvNote.setText(mTransactionDetail.getNote());
            tvGateway.setText(mTransactionDetail.getGatewayType());
            // Creation time is reformatted from NETWORK_DATE_FORMAT3, the network format, into
            // DATE_TIME_FORMAT for display.
            tvDate.setText(AppUtils.convertUGCDate(AppUtils.NETWORK_DATE_FORMAT3, mTransactionDetail.getCreatedOn(), AppUtils.DATE_TIME_FORMAT));

        } else {
            // No extras means nothing to show, so the screen closes instead of displaying empty
            // fields.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_invoice:
                Bundle bundle = new Bundle();
                // The invoice screen receives the same object under the same key this screen read
                // it from.
                bundle.putParcelable("transaction_data", mTransactionDetail);

                switchActivity(InvoiceActivity.class, bundle);
                break;
        }
    }
}
