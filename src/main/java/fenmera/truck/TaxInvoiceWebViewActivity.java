package fenmera.truck;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;

/**
 * Shows an issued electronic tax invoice (the "taxinvoiceweburl" extra) for the order in the
 * "history" extra. Button_TaxInvoice_OrderCancel cancels the invoice as a contract cancellation
 * (계약의 해제); on success the caller gets RESULT_OK with "sendResultText" = "-1".
 */
public class TaxInvoiceWebViewActivity extends ToolBarActivity {

    /**
     * Modification code of a contract cancellation (계약의 해제) in the tax invoice system.
     */
    private static final int MODIFY_CODE_CONTRACT_CANCEL = 4;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;

    private OrderVo mHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_invoice_web_view);
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("전자세금계산서 보기");

        mHistory = getIntent().getParcelableExtra("history");

        setupWebView(webView);
        showProgressWhileLoading(webView, pbWebView);

        webView.loadUrl(getIntent().getStringExtra("taxinvoiceweburl"));
    }

    /**
     * Asks first, then cancels the invoice of mHistory. The writing date of the cancellation is
     * today as yyyyMMdd, and the original's NTS confirm number is sent as OrgNTSConfirmNum. The
     * car code and orderSeq must be decimal integer strings; parseInt throws otherwise.
     */
    @OnClick(R.id.Button_TaxInvoice_OrderCancel)
    public void clickOrderCancel() {
        DialogFactory.getMsgDialog(this, "전자세금계산서를 계약의 해제로 취소 하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strWriteDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

                loading();
                RetrofitClient.getRetro().TaxInvoiceModifyOrderCancel(Integer.parseInt(DB.get().getCarCode(realm)),
                        Integer.parseInt(mHistory.orderSeq), mHistory.tax_MGTKEY, 0, MODIFY_CODE_CONTRACT_CANCEL,
                        mHistory.tax_NTSCONFIRMNUM, strWriteDate, "", "").enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        dismiss();
                        if (response.isSuccessful()) {
                            Toast.makeText(TaxInvoiceWebViewActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                            if (response.body().result) {
                                // "-1" makes HistoryActivity mark the invoice as cancelled.
                                Intent data = new Intent();
                                data.putExtra("sendResultText", "-1");
                                setResult(Activity.RESULT_OK, data);
                                finish();
                            }
                        } else {
                            Toast.makeText(TaxInvoiceWebViewActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        dismiss();
                        Toast.makeText(TaxInvoiceWebViewActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).show();
    }

}
