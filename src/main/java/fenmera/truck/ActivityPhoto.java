/*
 * Lets the user view and replace a vehicle's profile photo. On create it asks the server for the
 * current image location and loads it with Glide. The upload button opens an image picker, and the
 * chosen image is compressed and posted as a multipart form together with the car code. A
 * successful upload triggers a fresh download. photoUploaded records that success, so leaving by
 * the close button or by back sets result code 444 for the caller.
 */
package fenmera.truck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.FileUtil;
import fenmera.truck.utils.RetrofitClient;

public class ActivityPhoto extends BaseActivity {
	/**
	 * Request code that onActivityResult compares against to recognise the picker's result.
	 */
	public static final int PICK_IMAGE = 1;
	@BindView(R.id.ivPhoto) ImageView ivPhoto;
	@BindView(R.id.btnClose) Button btnClose;
	@BindView(R.id.btnUpload) Button btnUpload;
	
    /**
     * Set by a successful upload and never cleared; read only when the screen is closing.
     */
    boolean photoUploaded = false;
    /**
     * Loads the profile image for the car code into ivPhoto. On a true result, msg holds the image
     * location passed to Glide. A false result, an HTTP error, a failure or a reply after the
     * screen is destroyed leaves the current image as it is.
     */
    private void downloadFile() {
        Callback<ResultVo> cb = new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (isDestroyed()) return;
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        Glide.with(ActivityPhoto.this)
                                .load(response.body().msg)
                                .into(ivPhoto);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
            }
        };
        // The car code is read from the local database through the activity's realm instance.
        Call<ResultVo> call = RetrofitClient.getRetro().downProfile(DB.get().getCarCode(realm));
        call.enqueue(cb);
    }
    private void uploadFile(Uri fileUri) {
        try {
            // The car code travels as a plain form field next to the file part.
            RequestBody carcode = RequestBody.create(MultipartBody.FORM, DB.get().getCarCode(realm));
            File compressedFile = FileUtil.getCompressFile(this, fileUri);
            // The MIME type is looked up on the original content URI, while the bytes sent come
            // from the compressed copy.
            RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(fileUri)), compressedFile);
            // "uploadFile" is the form part name; the file name sent is the compressed file's
            // name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", compressedFile.getName(), requestFile);

            RetrofitClient.getRetro().uploadProfile(carcode, body)
                    .enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            // There are three outcomes. An accepted upload shows the server
                            // message, sets photoUploaded and reloads the image. A refused upload
                            // shows only the server message. An HTTP error shows the call-center
                            // string.
                            if (response.isSuccessful()) {
                                if (response.body().result) {
                                    photoUploaded = true;
                                    Toast.makeText(ActivityPhoto.this, response.body().msg, Toast.LENGTH_SHORT).show();
                                    downloadFile();
                                } else
                                    Toast.makeText(ActivityPhoto.this, response.body().msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ActivityPhoto.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Toast.makeText(ActivityPhoto.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the request, for example during compression or type
            // lookup, is shown as a toast and nothing is sent.
            Toast.makeText(ActivityPhoto.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

	@OnClick(R.id.btnClose) public void clickClose() {
		// Result 444 is set only if an upload succeeded during this visit; otherwise the result
		// stays at its default.
		if (photoUploaded)
            setResult(444);
        finish();
	}
	
	@OnClick(R.id.btnUpload) public void clickUpload() {
		Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
	}
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked, not resultCode; whatever URI
        // the Intent carries is uploaded.
        if (requestCode == PICK_IMAGE && null != data)
            uploadFile(data.getData());
    }
	@Override public void onBackPressed() {
		if (photoUploaded)
            setResult(444);
		super.onBackPressed();
	}
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
		ButterKnife.bind(this);
        // Binding must come before this call, because the response loads the image into ivPhoto.
        downloadFile();
    }

}
