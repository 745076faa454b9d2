/*
 * Sends form fields plus either in-memory bitmaps or one file as a multipart/form-data POST on its
 * own thread, then hands the reply text to a listener. run calls init to open the connection,
 * writes one text part per JSON parameter, then one JPEG part per bitmap or a single part streamed
 * from disk. finish writes the closing boundary and reads the reply. The dialogs are static and
 * shared by all instances: showProgress creates them on the UI thread, closeProgress dismisses
 * them, and run updates their text or progress.
 */
package com.welrivo.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.welrivo.R;
import com.welrivo.UI.widget.dialog.ProgressDialog;
import com.welrivo.UI.widget.dialog.WaitDialog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class MultipartUtility extends Thread implements DialogInterface.OnCancelListener {

	/**
	 * Called from the upload thread after finish. stringResult is null when the connection never
	 * opened, the status was not 200, or finishing threw. fileResult is null in every call made
	 * here.
	 */
	public interface RequestSenderListener {
		public void gotResponse(MultipartUtility sender, String stringResult, String fileResult);
	}

	private final String boundary;
	private static final String LINE_FEED = "\r\n";
	private HttpURLConnection httpConn;
	private String charset;
	private OutputStream outputStream;
	private PrintWriter writer;
	private OutputStreamWriter outputStreamWriter;
	private final RequestSenderListener _listener;
	private final Activity _activity;
	private String _fileToSendPath = null;
	private JSONObject _params;
	private String _imageName;
	/**
	 * Lets showProgress ignore calls while a dialog is up; dismiss listeners and closeProgress
	 * reset it.
	 */
	protected static boolean _WaitDialogShown = false;
	protected static WaitDialog _WaitDialog = null;
	protected static ProgressDialog	_ProgressDialog =null;
	private Vector<Bitmap> _bitmaps;
	public String _realFileName = null;
	/**
	 * Allocated only when a bitmap or file part is written; addFilePart reads into it.
	 */
	private byte[] _fileBuffer = null;
	private String requestURL;
	private static final String UTF_8_CHARSET = "UTF-8";
	/**
	 * Bitmap mode: each bitmap goes out as a JPEG part named imageName. The boundary puts the
	 * current time in milliseconds between === markers.
	 */
	public MultipartUtility(String requestURL, RequestSenderListener listener,Activity activity,JSONObject p,Vector<Bitmap>bitmaps ,String imageName) {
		charset = UTF_8_CHARSET;
		this.requestURL=requestURL;
		_imageName=imageName;
		// creates a unique boundary based on time stamp
		_listener = listener;
		_activity = activity;
		_params = p;
		_bitmaps=bitmaps;
		boundary = "===" + System.currentTimeMillis() + "===";
	}
	/**
	 * File mode: the file at filePath is streamed as one video/mp4 part, with progress measured
	 * against its length.
	 */
	public MultipartUtility(String requestURL, RequestSenderListener listener,Activity activity,JSONObject p,String filePath ,String imageName) {
		charset = UTF_8_CHARSET;
		this.requestURL=requestURL;
		_imageName=imageName;
		// creates a unique boundary based on time stamp
		_listener = listener;
		_activity = activity;
		_params = p;
		_fileToSendPath=filePath;
		boundary = "===" + System.currentTimeMillis() + "===";
	}
	public MultipartUtility(String requestURL, RequestSenderListener listener,Activity activity,JSONObject p,Vector<Bitmap>bitmaps ) {
		this(requestURL,listener,activity,p,bitmaps,"imageContent");
	}
	/**
	 * Must run before any part is written, because it creates outputStream and writer. If opening
	 * fails, writer stays null, which finish checks.
	 */
	private void init() throws MalformedURLException, IOException,UnsupportedEncodingException {
		URL url = new URL(requestURL);
		log("xxxxxx : " + requestURL);
		httpConn = (HttpURLConnection) url.openConnection();
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		// 3000 * 1000 ms is 50 minutes for reads, against 20 seconds to connect.
		httpConn.setReadTimeout(3000 * 1000);
		httpConn.setConnectTimeout(20 * 1000);
		httpConn.setRequestProperty("Connection", "Keep-Alive");
		httpConn.setRequestProperty("ENCTYPE", "multipart/form-data");
		httpConn.setRequestProperty("Content-Type","multipart/form-data;" + "boundary=" + boundary);
		httpConn.setRequestProperty("Accept-Type", "application/json");
		httpConn.setRequestMethod("POST");
		outputStream = httpConn.getOutputStream();
		outputStreamWriter = new OutputStreamWriter(outputStream, charset);
		// Headers go through writer while binary data goes straight to outputStream. The writer is
		// flushed before raw bytes follow so the order on the wire is kept.
		writer = new PrintWriter(outputStreamWriter, true);
	}

	private void log(String string) {
		System.out.println("xxxxxx : " + string);
	}

	/**
	 * Copies the stream in 4096-byte chunks, then closes it and ends the part with CRLF. Progress
	 * is a percentage of len, so 4096 of 10240 bytes gives 40. A len of 0, as used for bitmaps,
	 * sets no progress.
	 */
	private void addFilePart(InputStream is, long len) throws IOException {
		if(_ProgressDialog!=null)
			_ProgressDialog.setMax(100);
		long total = 0;
		int rc = 0;
		while ((rc = is.read(_fileBuffer)) != -1) {
			if (len > 0) {
				total += rc;
				if(_ProgressDialog!=null)
					_ProgressDialog.setProgressValue((int) ((total * 100) / len));
			}
			outputStream.write(_fileBuffer, 0, rc);
			outputStream.flush();
			writer.flush();
		}
		outputStream.flush();
		is.close();
		writer.append(LINE_FEED);
		writer.flush();
	}

	/**
	 * Writes a whole text part: boundary line, Content-Disposition with the field name,
	 * Content-Type, a blank line, then the value and CRLF.
	 */
	private void addFormField(String name, String value) {
		writer.append("--" + boundary).append(LINE_FEED);
		writer.append("Content-Disposition: form-data; name=\"" + name + "\"").append(LINE_FEED);
		writer.append("Content-Type: text/plain; charset=" + charset).append(LINE_FEED);
		writer.append(LINE_FEED);
		writer.append(value).append(LINE_FEED);
		writer.flush();
	}

	/**
	 * Closing the writer ends the request body, and getResponseCode then waits for the reply. Only
	 * a 200 body is read, line by line, with line breaks dropped.
	 */
	private String finish() throws IOException {
		// the connection could not be opened, so there is nothing to send
		if (writer == null)
			return null;
		StringBuffer sb = new StringBuffer();
		writer.append(LINE_FEED).flush();
		writer.append("--" + boundary + "--").append(LINE_FEED);
		writer.close();
		log("..... finish");
		if(_WaitDialog!=null)
			_WaitDialog.setText(_activity.getString(R.string.please_wait));
		if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			BufferedReader br = null;
			br = new BufferedReader(new InputStreamReader(httpConn
					.getInputStream()));
			String output;
			while ((output = br.readLine()) != null) {
				sb.append(output);
			}
			br.close();
			httpConn.disconnect();
			return sb.toString();
		}
		return null;
	}

	@Override
	public void run() {
		try {
			init();
			// Each value is sent as its toString text, so nested objects go out as JSON text. A
			// key that get cannot resolve is skipped.
			JSONObject p = _params;
			for (Iterator iter = p.keys(); iter.hasNext();) {
				String key = (String) iter.next();
				try {
					Object value = p.get(key);
					addFormField(key.toString(), value.toString());
				} catch (JSONException e) {
					continue;
				}
			}
			// A non-empty bitmap vector wins over a file path, which is then ignored. Each bitmap
			// is re-encoded as JPEG at quality 100 under the same part name and file name.
			if(_bitmaps!=null&&!_bitmaps.isEmpty()){
				_fileBuffer = new byte[4096];
				if(_WaitDialog!=null)_WaitDialog.setText(_activity.getString(R.string.sent_message));
				for(Bitmap bitpaOut:_bitmaps){
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bitpaOut.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					byte[] bitmapdata = bos.toByteArray();

					ByteArrayInputStream fileInputStream = new ByteArrayInputStream(bitmapdata);
					writer.append("--" + boundary).append(LINE_FEED);
					writer.append("Content-Disposition: form-data; name=\"" + _imageName + "\"; filename=\""+ "photo0.jpg" + "\"").append(LINE_FEED);
					writer.append("Content-Type: image/jpg").append(LINE_FEED);
					writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
					writer.append(LINE_FEED);
					writer.flush();
					addFilePart(fileInputStream, 0);			
				}
			}else if(_fileToSendPath!=null&&!_fileToSendPath.isEmpty()){
				_fileBuffer = new byte[4096];
				if(_WaitDialog!=null)_WaitDialog.setText(_activity.getString(R.string.sending_message));
				File uploadFile = new File(_fileToSendPath);
				if(!uploadFile.exists()){
					log("file not exists:" + _fileToSendPath);
					// This skips the file part. finish still runs, so the request is completed and
					// the listener is called.
					throw new IOException("file not exists:" + _fileToSendPath);
				}
				_realFileName=uploadFile.getName();
				InputStream fileInputStream = new FileInputStream(uploadFile);
				writer.append("--" + boundary).append(LINE_FEED);
				writer.append("Content-Disposition: form-data; name=\"" + _imageName + "\"; filename=\""+ _realFileName + "\"").append(LINE_FEED);
				writer.append("Content-Type: video/mp4").append(LINE_FEED);
				writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
				writer.append(LINE_FEED);
				writer.flush();
				addFilePart(fileInputStream, uploadFile.length());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String response = null;
		// Both branches report to the listener, passing null when finishing throws.
		try {
			response = finish();
			_listener.gotResponse(this, response, null);
		} catch (IOException e) {
			e.printStackTrace();
			_listener.gotResponse(this, null, null);
		}
	}
	
	
	/**
	 * Does nothing without an activity. File uploads get a ProgressDialog whose bar addFilePart
	 * drives; other uploads get a WaitDialog whose text run and finish change. Touching outside
	 * does not cancel either dialog, and a cancel goes to onCancel.
	 */
	public void showProgress (){
		if(_activity!=null)
			((Activity) _activity).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (_WaitDialogShown == true) {
						return;
					}
					if(_fileToSendPath!=null&&!_fileToSendPath.isEmpty()){
						_ProgressDialog = new ProgressDialog(_activity);
						_ProgressDialog._lblhead.setText(_activity.getString(R.string.wait_please));
						_ProgressDialog._Message=_activity.getString(R.string.sending_message);
						_ProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface arg0) {
								_WaitDialogShown = false;
							}
						});
						_ProgressDialog.setCanceledOnTouchOutside(false);
						_ProgressDialog.setOnCancelListener(MultipartUtility.this);
						_ProgressDialog.show();
					}else{
						_WaitDialog = new WaitDialog(_activity);
						_WaitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface arg0) {
								_WaitDialogShown = false;
							}
						});
						_WaitDialog.setCanceledOnTouchOutside(false);
						_WaitDialog.setOnCancelListener(MultipartUtility.this);
						_WaitDialog.show();
					}
					_WaitDialogShown = true;
				}});
	}

	/**
	 * Dismisses whichever shared dialog is showing, even one opened by another instance, then
	 * clears the shown flag.
	 */
	public void closeProgress (){
		if (_WaitDialog!= null && _WaitDialog.isShowing()) {
			_WaitDialog.dismiss();
		}
		if (_ProgressDialog!= null && _ProgressDialog.isShowing()) {
			_ProgressDialog.dismiss();
		}
		_WaitDialogShown = false;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
