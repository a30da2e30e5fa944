/*
 * A camera-only selection screen. On view creation it either opens the camera directly in
 * sandboxed mode or requests camera permission first. A captured item is added to the shared
 * selection and dispatched. The fragment closes itself when a capture is cancelled or the needed
 * permissions are not held.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionConfig;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class PictureEmptyFragment extends PictureCommonFragment {
  public static final String TAG = PictureEmptyFragment.class.getSimpleName();

  public static PictureEmptyFragment newInstance() {
    return new PictureEmptyFragment();
  }

  /**
   * A permissions listener set on PictureSelectionConfig, when present, decides the outcome
   * instead of the built-in PermissionChecker calls.
   */
  @Override
  public void handlePermissionSettingResult(String[] permissions) {
    boolean allGranted;
    PermissionsEventListener onPermissionsEventListener = PictureSelectionConfig.onPermissionsEventListener;
    if (onPermissionsEventListener != null) {
      allGranted = onPermissionsEventListener.hasPermissions(this, permissions);
    } else {
      allGranted = PermissionChecker.isCheckCamera(getContext());
      if (!SandboxUtil.isSandboxed()) {
        allGranted = PermissionChecker.isCheckWriteExternalStorage(getContext());
      }
    }
    if (allGranted) {
      openSelectedCamera();
    } else {
      // Only one toast is shown, with the camera message taking precedence over the storage one,
      // and the fragment finishes in either case.
      if (!PermissionChecker.isCheckCamera(getContext())) {
        ToastUtil2.showToast(getContext(), getString(R.string.ps_camera));
      } else if (!PermissionChecker.isCheckWriteExternalStorage(getContext())) {
        ToastUtil2.showToast(getContext(), getString(R.string.ps_jurisdiction));
      }
      onKeyBackFragmentFinish();
    }
  }

  @Override
  public String getFragmentTag() {
    return TAG;
  }

  @Override
  public void dispatchCameraMediaResult(LocalMedia localMedia) {
    // The captured item is appended to the selection before dispatch, so the dispatched result
    // includes it.
    selectorConfig.getSelectedResult().add(localMedia);
    dispatchTransformResult();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a cancelled result for request code 909 is handled here. It closes the fragment and
    // then calls onSelectFinish with 0 and null.
    if (resultCode == Activity.RESULT_CANCELED && requestCode == 909) {
      onKeyBackFragmentFinish();
      onSelectFinish(0, null);
    }
  }

  @Override
  public int getResourceId() {
    return R.layout.ps_empty;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Sandboxed mode skips the runtime permission request entirely.
    if (SandboxUtil.isSandboxed()) {
      openSelectedCamera();
    } else {
      // A denied camera request goes to handlePermissionDenied with the same permission array.
      PermissionChecker.getInstance().requestPermissions(this, PermissionConfig.CAMERA, new PermissionCallback() {
        @Override
        public void onDenied() {
          handlePermissionDenied(PermissionConfig.CAMERA);
        }

        @Override
        public void onGranted() {
          openSelectedCamera();
        }
      });
    }
  }
}
