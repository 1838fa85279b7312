/*
 * Edits the user's profile (name, sex, birth date and avatar), prefilled from the account JSON
 * stored in Prefs. For the avatar, the user picks an image (request 0), a system crop activity
 * writes a 150x150 copy to a file (request 2), and that file is decoded into the avatar view,
 * encoded as Base64 and submitted at once. submitInfo posts every field through apiService; on
 * success the returned account is written back to Prefs and the screen closes. photoFile is shared
 * state: each createPhotoFile call replaces it, and the crop result is read from it.
 */
package com.zendenor.leyixue.ui.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.rx.RxSchedulers;
import app.util.BitmapUtils;
import app.util.FilePathUtils;
import app.util.ImageLoader;
import app.util.ImageUtils;
import app.util.Prefs;
import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;
import com.zendenor.leyixue.support.api.models.response.ModifyUserInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    public ImageView avatarView;
    public TextView tvOk, birthdayText, sexText, codeText, phoneText;
    public EditText nameEdit;
    /**
     * Set during construction, which already creates the photo folder; the static photoDir is
     * ready by then. cropImage later replaces this file with a fresh one.
     */
    public File photoFile = createPhotoFile();
    public static String photoDir = Environment.getExternalStorageDirectory()+ "/baseApp";
    public String avatarBase64;
    /**
     * Starts as the stored date shown in tv_birthday (initViews) and changes when a date is picked.
     */
    public String birthDate = "";
    public Uri cameraUri, cropUri;
    public Spinner sexSpinner;
    public List<String> sexList = new ArrayList<>();
    /**
     * Stays empty until the spinner reports a selection; submitInfo sends this value.
     */
    public String sex = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        initViews();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }

    public final void initViews() {
        ImageView ivBack = findViewById(R.id.iv_back);
        RelativeLayout rlAvatar = findViewById(R.id.rl_avatar);
        avatarView = findViewById(R.id.iv_avtar);
        nameEdit = findViewById(R.id.et_name);
        codeText = findViewById(R.id.tv_code);
        phoneText = findViewById(R.id.tv_phone);
        birthdayText = findViewById(R.id.tv_birthday);
        tvOk = findViewById(R.id.tv_ok);
        RelativeLayout rlBirthday = findViewById(R.id.rl_birthday);
        RelativeLayout rlSex = findViewById(R.id.rl_sex);
        sexSpinner = findViewById(R.id.spinner);
        sexText = findViewById(R.id.tv_sex);

        tvOk.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        rlSex.setOnClickListener(this);

        String accountJson = Prefs.getAccount();
        // Requires the account JSON in Prefs, because account is used below without a null check.
        AccountObj account = new Gson().fromJson(accountJson, AccountObj.class);
        ImageLoader.loadImageWithDefault(account.getHeadPortrait(), avatarView);
        nameEdit.setText(account.getRealname());
        nameEdit.setSelection(nameEdit.getText().toString().length());
        phoneText.setText(account.getPhone());
        codeText.setText(account.getPopularizeCode());
        sexText.setText(account.getSex());
        birthdayText.setText(account.getBirthDate());
        // Seeding birthDate from the shown text means an unchanged form resubmits the stored date.
        birthDate = birthdayText.getText().toString();

        // 建立数据源
        sexList.clear();
        // The account's current sex goes first so the spinner's initial position 0 matches it. Any
        // value other than "男", including none, puts "女" first.
        if (TextUtils.equals(account.getSex(), "男")) {
            sexList.add("男");
            sexList.add("女");
        } else {
            sexList.add("女");
            sexList.add("男");
        }
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sexList);
        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sexSpinner.setAdapter(adapter);
        sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                sex = String.valueOf(sexList.get(position));
                sexText.setText(sex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_ok:
                submitInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_avatar:
                // On API 23 and above, a missing storage permission triggers a request with code
                // 801 and the picker does not open, so the user must tap again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 801);
                    return;
                }
                Intent picIntent = new Intent(Intent.ACTION_PICK);
                picIntent.setType("image/*");
                startActivityForResult(picIntent, 0);
                break;
            case R.id.rl_birthday:
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, hence the +1, and nothing is zero-padded:
                        // year 2000, month 0, day 5 gives "2000-1-5". The dialog opens on today's
                        // date rather than the stored one.
                        birthDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                        birthdayText.setText(birthDate);
                    }
                }, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));
                dlg.show();
                break;
            case R.id.rl_sex:
                sexSpinner.performClick();
                break;
        }
    }

    /**
     * 创建一个用来保存图片的File
     *
     * @return 返回新图片的文件
     */
    public final File createPhotoFile() {
        File dir = new File(photoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the current millisecond, so each call gives a new file, unless two calls
        // land in the same millisecond. Assigning photoFile here is a side effect that callers
        // rely on.
        String fileName = dir.getPath() + "/" + System.currentTimeMillis() + ".jpg";
        photoFile = new File(fileName);
        return photoFile;
    }

    /**
     * 裁剪图片的方法
     */
    public final void cropImage(Uri uri) {

        // Asks a crop activity for a 1:1 square scaled to 150x150, written to a new file in
        // photoDir instead of returned in the intent; the result comes back with request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // This also moves photoFile to the crop target, which is where onActivityResult reads the
        // result on API 24+.
        cropUri = Uri.fromFile(createPhotoFile());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String url = null;
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                // 处理剪切后的图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cropUri = FileProvider.getUriForFile(this, "com.zendenor.leyixue.provider", photoFile);
                    url = photoFile.getPath();
                    Log.d(TAG, "7.0裁剪返回图片路径:" + url);
                } else {
                    url = cropUri.getEncodedPath();
                    Log.d(TAG, "剪返回图片路径:" + url);
                }
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(url);
                // A file that cannot be decoded leaves the old avatar and skips the submit.
                if (bitmap == null) {
                    return;
                }
                avatarView.setImageBitmap(bitmap);
                avatarBase64 = ImageUtils.bitmapToBase64(bitmap);
                // Submits with the form's current fields too, so an empty name stops the upload
                // with the name prompt.
                submitInfo();
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraUri = FileProvider.getUriForFile(this, "com.zendenor.leyixue.provider", photoFile);
                    url = photoFile.getPath();
                    Log.d(TAG, "7.0拍照返回图片路径:" + url);
                } else {
                    url = cameraUri.getEncodedPath();
                    Log.d(TAG, "拍照返回图片路径:" + url);
                }
                cropImage(cameraUri);
                break;
            case 0:
                //由选择图片返回的数据直接剪切
                String path = FilePathUtils.getPath(this, data.getData());
                Log.i(TAG, "选择图片的路径是" + path);
                cropImage(data.getData());
                break;
        }
    }

    public final void submitInfo() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        // The prefix check keeps the data-URI header from being added twice when submitInfo runs
        // again; a null or empty value is left unchanged.
        if (!TextUtils.isEmpty(avatarBase64) && !avatarBase64.startsWith("data:image/png;base64,")) {
            avatarBase64 = "data:image/png;base64," + avatarBase64;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("popularizeCode", Prefs.getPopularizeCode());
        jsonObject.addProperty("realName", name);
        // With no new avatar, avatarBase64 is null and Gson stores JSON null for imgData.
        jsonObject.addProperty("imgData", avatarBase64);
        jsonObject.addProperty("sex", sex);
        jsonObject.addProperty("birthDate", birthDate);
        jsonObject.addProperty("region", "");

        // Both handleModifyResponse and printError hide this loading indicator.
        showLoading(getString(R.string.load_tips));
        apiService.modifyUserInfo(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> handleModifyResponse(resp), e -> printError(e));
    }

    private void handleModifyResponse(ModifyUserInfoResponse response) {
        hideLoading();
        // Only a success updates Prefs and closes the screen; otherwise the loading indicator just
        // disappears and no message is shown.
        if (response.success()) {
            // The whole returned account replaces the stored JSON, so the next initViews shows the
            // server's values.
            Prefs.setAccount(new Gson().toJson(response.getData()));
            Prefs.setRealName(response.getData().getRealname());
            Prefs.setUserName(response.getData().getUserName());
            ToastUtils.show("修改成功");
            finish();
        }
    }

    public void printError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }
}
