package fenmera.truck;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only shows the confirm-dialog layout, which is the same layout used as confirmDialog's content.
 */
public class TaxInvoiceMakeConfirmDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_invoice_make_confirm_dialog);
    }
}
