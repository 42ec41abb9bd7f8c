package fenmera.truck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.FileUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

/**
 * Writes a post to the R6 board: subject, contents and up to MAX_PICTURES pictures from the
 * gallery, sent as one multipart request. On success the screen returns RESULT_OK and closes;
 * the board lists that open it load again when they resume, so the new post shows.
 */
public class WriteActivity extends ToolBarActivity {

    public static final int PICK_IMAGE = 1;
    /**
     * One picture per preview slot (iv01 to iv03).
     */
    private static final int MAX_PICTURES = 3;

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.btnRegister)
    Button btnRegister;

    private ImageView[] ivPictures;
    /**
     * Picked pictures in order; each is compressed only when the post is sent.
     */
    private List<Uri> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        ButterKnife.bind(this);
        setupToolBar();
        getSupportActionBar().setTitle("글쓰기");

        ivPictures = new ImageView[]{iv01, iv02, iv03};
    }

    //사진 첨부
    @OnClick(R.id.btnAddFile)
    public void clickAddFile() {
        if (pictures.size() >= MAX_PICTURES) {
            Toast.makeText(this, "사진은 최대 " + MAX_PICTURES + "장까지 첨부할 수 있습니다.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null
                && pictures.size() < MAX_PICTURES) {
            Uri uri = data.getData();
            // The picture fills the next free preview slot.
            ImageView preview = ivPictures[pictures.size()];
            pictures.add(uri);
            preview.setImageURI(uri);
            preview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only length is checked, as on the other write screens: whitespace passes.
     */
    private boolean valid() {
        if (etTitle.getText().toString().length() == 0) {
            Toast.makeText(this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();
            etTitle.requestFocus();
            return false;
        }

        if (etContent.getText().toString().length() == 0) {
            Toast.makeText(this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
            etContent.requestFocus();
            return false;
        }

        return true;
    }

    @OnClick(R.id.btnRegister)
    public void clickWrite() {
        if (!valid()) {
            return;
        }

        List<MultipartBody.Part> files = new ArrayList<>();
        try {
            for (Uri uri : pictures) {
                // FileUtil writes a JPEG copy, so the part is typed as JPEG whatever the source was.
                File file = FileUtil.getCompressFile(this, uri);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                files.add(MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile));
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

        RequestBody subject = RequestBody.create(MultipartBody.FORM, etTitle.getText().toString());
        RequestBody contents = RequestBody.create(MultipartBody.FORM, etContent.getText().toString());
        RequestBody boardId = RequestBody.create(MultipartBody.FORM, "R6");
        RequestBody boardType = RequestBody.create(MultipartBody.FORM, "F");

        // The button stays disabled while the request is in flight, so a second tap cannot post
        // twice. Every non-success path re-enables it.
        btnRegister.setEnabled(false);
        loading();

        String token = SP.getData(this, "KOREALOGIS_login_token", "");
        RetrofitClient.getRetro().upload(token, subject, contents, boardId, boardType, files).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                dismiss();
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        Toast.makeText(WriteActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(WriteActivity.this, response.body().msg, Toast.LENGTH_SHORT).show();
                        btnRegister.setEnabled(true);
                    }
                } else {
                    Toast.makeText(WriteActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    btnRegister.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                dismiss();
                Toast.makeText(WriteActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                btnRegister.setEnabled(true);
            }
        });
    }

}
