/*
 * Game activity that connects outside SDKs to the shared SDKManager when it is created. It first
 * registers itself as the main activity. It then registers a DriftAudioSDK, a Huawei game SDK
 * given an id and a key string, and an inline handler under "weichat". That handler sends function
 * type 3 to shareToWeiChat, which shows either a dialog or a toast depending on the bean's share
 * type.
 */
package cn.raldetia.fpf.huawei;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.raldetia.core.GameActivity;
import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.SDKSup;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKShareBean;
import com.raldetia.sdk.driftAudio.DriftAudioSDK;
import com.raldetia.sdk.huawei.HuaweiGameSDK;

public class LSGame extends GameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share paths below get this activity back through the manager instead of using this,
        // so it has to be registered.
        SDKManager.getInstance().setMainActivity(this);
        //注册并初始化SDK
        SDKManager.getInstance().regAndInitSDK(new DriftAudioSDK());
        SDKManager.getInstance().regAndInitSDK("huawei", new HuaweiGameSDK(), "YOUR_HUAWEI_APP_ID",
                "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAxg6KemX7xCFGjlYP80lXjFi79sZOPtI9K7ussdQcqjj4XkjziCq1Wo0Y77KPZZEDUGr1rrhylHYPOCTAb3Jt1KDx9FHhtllVbz/qfPe8uQA6/m6s9+vi0sehJNdvD/YHyj7vYhSrVyRXzH8eeKK4wJhES5ZV54P26tLz+hh+ltuSGcfdcltEffO+UcKkdQiTctHc/kYxoHiEurI7u6m4qms3Cf3OXyNVMj2Fz5vgOlwJk6OEYsN2Dly9Gg+uBk2SqOzmTVyhjH62Sf1FQ+sywV/GYR1mRDWkovJQpc/TfrOb+mKuvSS7kV2r9kQFMffg/aGgv/yy+Xsb0bUOyxh9jdE8UzCDmGu5ncCpKdVPn0Vow1++9i+fkLbiX/aZxPd87RXjAaIl7R8fcJpDFsAbe02aHKoSlw14ItrHnRcMcZZs9NIo3MEVBHXVdUFlgyo2PhXyyB/uvUsIKRSll3r+qtrvKmst7eSd7HytvhZmUxvWMds9cBwR4EDHjdKn13olAgMBAAE=", "");
        SDKManager.getInstance().regAndInitSDK("weichat", new SDKSup() {
            @Override
            public boolean exeSDKFun(final int funType, SDKBean sdkBean) {
                // Only function type 3 does anything; every other type skips the switch and, like
                // type 3, returns false.
                switch (funType) {
                    case 3://微信分享
                        shareToWeiChat((SDKShareBean) sdkBean);
                        break;
                }
                return false;
            }

            @Override
            public boolean initSDK() {
                return false;
            }
        });
    }

    private void shareToWeiChat(SDKShareBean sdkBean) {
        // Share type 0 shows a dialog asking the player to note or screenshot the table number, 1
        // shows a long toast, and any other value does nothing.
        int type = sdkBean.getShareType();
        switch (type) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(SDKManager.getInstance().getMainActivity());
                builder.setTitle("请将房间上方的牌桌号记录，" +
                        "或者截图后分享给好友，好友通过牌桌号便可加入房间"
                        + "与您一同对战哦！");
                //设置正面按钮
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    //点击确定按钮的事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirm button only closes the dialog and triggers nothing else.
                        dialog.dismiss();
                    }
                });
                //使用builder创建出对话框对象
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            case 1:
                Toast.makeText(SDKManager.getInstance().getMainActivity(), "非官方版暂无微信分享功能！", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

}
