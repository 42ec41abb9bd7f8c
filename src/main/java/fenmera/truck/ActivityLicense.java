/*
 * Shows a license text on a toolbar screen. onCreate reads the "tag" extra, maps it to a raw
 * resource and puts that resource's whole text into tv_license. ButterKnife.bind must run before
 * the text is set, because tv_license is null until then.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ActivityLicense extends ToolBarActivity {
    @BindView(R.id.tv_license) TextView tv_license;
    /**
     * Both branches return the same resource, so every tag, "1" or not, shows the same text. A
     * missing "tag" extra gives null here, and the equals call then throws.
     */
    private int getRaw(String strTag){
        if(strTag.equals("1"))
            return R.raw.gson_license;
        else
            return R.raw.gson_license;
    }
    /**
     * Copies the resource into memory one byte at a time and decodes it with the platform default
     * charset. If an IOException occurs, the bytes read up to that point are returned.
     */
    private String readTxt(int nRaw) {
        InputStream inputStream = getResources().openRawResource(nRaw);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
        }
        return byteArrayOutputStream.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("LICENSE");
        Intent intent = getIntent();
        String strTag = intent.getStringExtra("tag");
        tv_license.setText(readTxt(getRaw(strTag)));
    }
}
