/*
 * Decodes barcodes from camera preview frames inside a Handler callback. For a decode message, the
 * frame's luminance bytes are rotated to match its rotation, cropped to the current framing
 * rectangle and passed to the decoder's MultiFormatReader. The outcome and the candidate points
 * then go to the result handler. Whether or not decoding succeeds, a RequestPreviewTask is then
 * posted on the camera controller's handler, and a preview-failed message posts the same task
 * without decoding. PreviewFailureNotifier shares the previewing flag, the lock and decodeHandler.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.R;

import java.util.ArrayList;

public final class CaptureHandler {

  public final Handler resultHandler;
  public boolean previewing = false;
  public BarcodeDecoder decoder;
  public HandlerThread decodeThread;
  public final CameraController cameraManager;
  public Handler decodeHandler;
/**
 * Guards previewing and decodeHandler for PreviewFailureNotifier, which sends its message only
 * while holding this lock.
 */
public final Object lock = new Object();
  /**
   * Read each time a decode message is handled; when it is null, no luminance source is built and
   * the frame is reported as a decode failure.
   */
  public Rect framingRect;
  public final Handler.Callback messageCallback = new Handler.Callback() {
    @Override
    public final boolean handleMessage(Message message) {
      PreviewFailureNotifier failureNotifier = CaptureHandler.this.failureNotifier;
      CameraController previewExecutor = CaptureHandler.this.cameraManager;
      int messageID = message.what;
      if (messageID == R.id.zxing_decode) {
        PreviewFrame frame = (PreviewFrame) message.obj;
        Handler handler = resultHandler;
        long startMillis = System.currentTimeMillis();
        Rect cropRect = frame.cropRect = framingRect;
        int rotation = frame.rotation;

        PlanarYUVLuminanceSource planarYUVLuminanceSource;
        if (cropRect == null) {
          planarYUVLuminanceSource = null;
        } else {
          byte[] data = frame.data;
          int width = frame.width;
          int height = frame.height;
          // Rotate the preview data so that it matches the display orientation
          if (rotation == 90) {
            // Clockwise quarter turn of the first width*height bytes: the output is filled column
            // by column, and each column is read bottom to top. For width 2 and height 3 with rows
            // ab/cd/ef, the result is the 3-wide rows eca/fdb.
            byte[] rotated = new byte[width * height];
            int index = 0;
            for (int x = 0; x < width; x++) {
              for (int y = height - 1; y >= 0; y--) {
                rotated[index] = data[y * width + x];
                index++;
              }
            }
            data = rotated;
          } else if (rotation == 180) {
            int size = width * height;
            byte[] rotated = new byte[size];
            // A half turn just reverses the byte order, writing from the last index backwards.
            int index = size - 1;
            for (int k = 0; k < size; k++) {
              rotated[index] = data[k];
              index--;
            }
            data = rotated;
          } else if (rotation == 270) {
            int size = width * height;
            byte[] rotated = new byte[size];
            // Same traversal as the 90 case but filled from the end, which gives the
            // counter-clockwise quarter turn, so the example above becomes bdf/ace.
            int index = size - 1;
            for (int x = 0; x < width; x++) {
              for (int y = height - 1; y >= 0; y--) {
                rotated[index] = data[y * width + x];
                index--;
              }
            }
            data = rotated;
          }
          Rect crop = frame.cropRect;
          // Quarter turns swap the dimensions, so the rotated data is described as height wide and
          // width tall, and the crop rectangle applies in those rotated coordinates.
          planarYUVLuminanceSource = rotation % 180 != 0
              ? new PlanarYUVLuminanceSource(data, frame.height, frame.width, crop.left, crop.top, crop.width(),
              frame.cropRect.height(), false)
              : new PlanarYUVLuminanceSource(data, frame.width, frame.height, crop.left, crop.top, crop.width(),
              frame.cropRect.height(), false);
        }

          Result result = null;
        if (planarYUVLuminanceSource != null) {
          BarcodeDecoder barcodeDecoder = decoder;
          BinaryBitmap bitmap = barcodeDecoder.toBitmap(planarYUVLuminanceSource);
          MultiFormatReader a = barcodeDecoder.reader;
          // Cleared before each attempt so that the points forwarded below belong only to this
          // frame.
          barcodeDecoder.possibleResultPoints.clear();
          try {
            result = a.decodeWithState(bitmap);
          }catch (Exception e) {
            result=null;
          }finally{
            a.reset();
          }
        }

        if (result != null) {
          Log.d("rg2", "Found barcode in " + (System.currentTimeMillis() - startMillis) + " ms");
          if (handler != null) {
            ScanResult scanResult = new ScanResult();
            scanResult.result = result;
            scanResult.frame = frame;
            Message message2 = Message.obtain(handler, R.id.zxing_decode_succeeded, scanResult);
            Bundle bundle = new Bundle();
            message2.setData(bundle);
            message2.sendToTarget();
          }
        } else if (handler != null) {
          Message message3 = Message.obtain(handler, R.id.zxing_decode_failed);
          message3.sendToTarget();
        }
        if (handler != null) {
          BarcodeDecoder jgDecoder = decoder;
          // Copied so that the list sent to the result handler is not affected when the decoder
          // clears its own list on the next frame.
          ArrayList resultPoints = new ArrayList<>(jgDecoder.possibleResultPoints);
          Message.obtain(handler, R.id.zxing_possible_result_points, resultPoints).sendToTarget();
        }
        previewExecutor.handler.post(new RequestPreviewTask(previewExecutor, failureNotifier));
        return true;
      }
      if (messageID == R.id.zxing_preview_failed) {
        previewExecutor.handler.post(new RequestPreviewTask(previewExecutor, failureNotifier));


          return true;
      }


        return true;
    }
  };

  public final PreviewFailureNotifier failureNotifier = new PreviewFailureNotifier(this);

  public CaptureHandler(
      CameraController cameraManager,
      BarcodeDecoder jgDecoder,
      Handler resultHandler) {
    ThreadChecks.validateMainThread();
    this.cameraManager = cameraManager;
    this.decoder = jgDecoder;
    this.resultHandler = resultHandler;
  }

}
