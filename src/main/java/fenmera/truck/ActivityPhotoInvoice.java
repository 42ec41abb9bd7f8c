/*
 * Manages the receipt photo for one order, which arrives as the "history" parcelable extra. On
 * create it downloads the stored image location for the order number and shows it with Glide. The
 * user can pick a gallery image, take a camera photo into an app file shared through a
 * FileProvider, or delete the stored image after confirming a dialog. Each upload compresses the
 * image, posts it with the order number and then reloads the image. The close button, back and the
 * toolbar home button all return the upload count as the "sendResultText" extra with RESULT_OK.
 */
package fenmera.truck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.FileUtil;
import fenmera.truck.utils.RetrofitClient;

public class ActivityPhotoInvoice extends ToolBarActivity {
	public static final int PICK_IMAGE = 1;
	/**
	 * Different from PICK_IMAGE so that onActivityResult can tell the camera result from the
	 * picker result.
	 */
	public static final int REQUEST_TAKE_PHOTO = 2;
	
	@BindView(R.id.ivPhoto) ImageView ivPhoto;
	@BindView(R.id.btnClose) Button btnClose;
	@BindView(R.id.btnUpload) Button btnUpload;

	@BindView(R.id.Button_ImageClear) Button Button_ImageClear;
	@BindView(R.id.Button_Camera) Button Button_Camera;
	@BindView(R.id.Button_ImageSelect) Button Button_ImageSelect;

    /**
     * Set by either upload path on success and never cleared.
     */
    boolean photoUploaded = false;
	/**
	 * Net count for this visit: plus one for each accepted upload and minus one for each accepted
	 * delete, starting from 0. Two uploads and one delete report "1". Deleting an image stored
	 * before this visit, with no uploads, reports "-1".
	 */
	public int m_intUploadImages  = 0;
	/**
	 * Order taken from the launching intent; onCreate reads orderSeq from it straight away.
	 */
	private OrderVo mHistory;
    private void downloadFile() {
        Callback<ResultVo> cb = new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (isDestroyed()) return;
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        Glide.with(ActivityPhotoInvoice.this)
                                .load(response.body().msg)
                                .into(ivPhoto);
                    }
                }
            }
            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
            }
        };
        // Looked up by order number, so it shows whatever image the server holds for this order,
        // including one uploaded earlier.
        Call<ResultVo> call = RetrofitClient.getRetro().downInvoiceImage(mHistory.orderSeq);
        call.enqueue(cb);
    }
	private void deleteFile() {
		Callback<ResultVo> cb = new Callback<ResultVo>() {
			@Override
			public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
				if (response.isSuccessful()) {
					if (response.body().result) {
						Toast.makeText(ActivityPhotoInvoice.this, response.body().msg, Toast.LENGTH_SHORT).show();
						// On success the view switches to the placeholder drawable instead of
						// downloading again, and the count drops by one.
						ivPhoto.setImageResource(R.drawable.no_image);
						m_intUploadImages--;
					}
				}
			}
			@Override
			public void onFailure(Call<ResultVo> call, Throwable t) {
			}
		};
		Call<ResultVo> call = RetrofitClient.getRetro().deleteInvoiceImage(mHistory.orderSeq);
		call.enqueue(cb);
	}

	private void uploadFile(Uri fileUri) {
	    try {
			// The order number travels as a plain form field next to the file part.
			RequestBody orderSeq = RequestBody.create(MultipartBody.FORM, mHistory.orderSeq);
			File originalFile = FileUtil.getCompressFile(this, fileUri);
			// The MIME type comes from the picked content URI, while the bytes sent come from the
			// compressed copy.
			RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(fileUri)), originalFile);
			MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", originalFile.getName(), requestFile);

			RetrofitClient.getRetro().uploadInvoiceImage(orderSeq, body)
					.enqueue(new Callback<ResultVo>() {
						@Override
						public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
							if (response.isSuccessful()) {
								if (response.body().result) {
									photoUploaded = true;
									m_intUploadImages++;
									Toast.makeText(ActivityPhotoInvoice.this, response.body().msg, Toast.LENGTH_SHORT).show();
									downloadFile();
								} else
									Toast.makeText(ActivityPhotoInvoice.this, response.body().msg, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ActivityPhotoInvoice.this, R.string.call_center, Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(Call<ResultVo> call, Throwable t) {
							Toast.makeText(ActivityPhotoInvoice.this, R.string.call_center, Toast.LENGTH_SHORT).show();
						}
					});
	    } catch (Exception e) {
	        Toast.makeText(ActivityPhotoInvoice.this, e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
	}
	private void uploadFile_FromCamera(String folderPath) {
		try {

			RequestBody orderSeq = RequestBody.create(MultipartBody.FORM, mHistory.orderSeq);
			// Uses the URI and file path saved by doButton_Camera and createImageFile. The URI
			// supplies the MIME type through the FileProvider, and the path supplies the bytes to
			// compress.
			Uri fileUri = m_photoURI;
			Log.d("fileUri.toString()", fileUri.toString());
			// This variant compresses from a file path instead of a content URI.
			File originalFile = FileUtil.getCompressFile_v2(this, m_currentPhotoPath);
			RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(fileUri)), originalFile);
			Log.d("requestFile", requestFile.toString());
			MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", originalFile.getName(), requestFile);

			RetrofitClient.getRetro().uploadInvoiceImage(orderSeq, body)
					.enqueue(new Callback<ResultVo>() {
						// Same three outcomes as the gallery upload: an accepted upload counts and
						// reloads, a refusal shows the server message, and an HTTP error shows the
						// call-center string.
						@Override
						public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
							if (response.isSuccessful()) {
								if (response.body().result) {
									photoUploaded = true;
									m_intUploadImages++;
									Toast.makeText(ActivityPhotoInvoice.this, response.body().msg, Toast.LENGTH_SHORT).show();
									downloadFile();
								} else
									Toast.makeText(ActivityPhotoInvoice.this, response.body().msg, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ActivityPhotoInvoice.this, R.string.call_center, Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFailure(Call<ResultVo> call, Throwable t) {
							Toast.makeText(ActivityPhotoInvoice.this, R.string.call_center, Toast.LENGTH_SHORT).show();
						}
					});
		} catch (Exception e) {
			Log.d("e.getMessage()", e.getMessage());
			Toast.makeText(ActivityPhotoInvoice.this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Set when the camera is launched and read back when its result arrives; they are held only in
	 * these fields.
	 */
	private String m_currentPhotoPath;
	private File m_photoFile;
	private Uri m_photoURI;
	@OnClick({R.id.btnClose}) public void clickClose() {
		if (photoUploaded)
			setResult(444);
		Intent i = new Intent();
		// The count is sent as a string, for example "2".
		i.putExtra("sendResultText", "" + m_intUploadImages);
		setResult(RESULT_OK, i);
		finish();
	}
	
	@OnClick(R.id.btnUpload) public void clickUpload() {
		Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
	}

	@OnClick(R.id.Button_ImageClear) public void doButton_ImageClear() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("인수증 사진 삭제");
		builder.setMessage("등록된 인수증 사진을 삭제 하시겠습니까?");
		// Only the positive button starts the server delete; the negative button just closes the
		// dialog.
		builder.setPositiveButton("예",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteFile();
					}
				});
		builder.setNegativeButton("아니오",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.show();
	}
	@OnClick(R.id.Button_Camera) public void doButton_Camera(){

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Create the File where the photo should go
		File photoFile = null;
		try {
			// If the file cannot be created, photoFile stays null and no camera is launched.
			photoFile = createImageFile();
			m_photoFile = photoFile;
		} catch (IOException ex) {
		}
		// Continue only if the File was successfully created
		if (photoFile != null) {
			// The authority is the package name plus ".provider" and must match a provider
			// declared for the app. The resulting content URI is what lets the camera app write
			// into the file.
			Uri photoURI = FileProvider.getUriForFile(this,
					getPackageName() + ".provider",
					photoFile);
			m_photoURI = photoURI;
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
			// The camera writes straight into the file, so onActivityResult relies on the saved
			// path and URI rather than on the returned Intent.
			startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
		}

	}
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		// App-specific external pictures directory, which createTempFile uses as the parent of the
		// new file.
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		m_currentPhotoPath = image.getAbsolutePath();
		return image;
	}
	/**
	 * Same chooser and request code as clickUpload, so both buttons end in the same upload path.
	 */
	@OnClick(R.id.Button_ImageSelect) public void doButton_ImageSelect() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
	}
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is uploaded whenever an Intent comes back, without a resultCode check.
        if (requestCode == PICK_IMAGE && null != data)
            uploadFile(data.getData());
		// The camera result counts only with RESULT_OK and only when both saved values exist.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK ) {
			Log.d("m_currentPhotoPath", "" + m_currentPhotoPath);
			if(m_currentPhotoPath != null && m_photoURI != null)
				uploadFile_FromCamera(m_currentPhotoPath);
		}
    }
	@Override public void onBackPressed() {
		if (photoUploaded)
            setResult(444);
		Intent i = new Intent();
		i.putExtra("sendResultText", "" + m_intUploadImages);
		setResult(RESULT_OK, i);
		super.onBackPressed();
	}
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_invoice);
		// Keeps the soft keyboard hidden whenever this window gets focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		ButterKnife.bind(this);
		initToolBar();
		// The title on the next line reads orderSeq, so a missing extra makes onCreate throw.
		mHistory = getIntent().getParcelableExtra("history");
		getSupportActionBar().setTitle("인수증 사진 전송 - " + mHistory.orderSeq);
        downloadFile();
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar up button returns the same count extra as close and back but never sets
			// 444.
			case android.R.id.home:
				Intent i = new Intent();
				i.putExtra("sendResultText", "" + m_intUploadImages);
				setResult(RESULT_OK, i);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
