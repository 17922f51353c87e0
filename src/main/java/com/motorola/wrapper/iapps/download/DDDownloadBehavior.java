/*
 * Handles a link with the "dd" extension. It fetches the descriptor in the background, parses it
 * as XML with this object as the SAX handler, and queues the file it names for download.
 * handleFileDownload starts a DDTask with the target URL and a WebView user agent. The task
 * retries non-OK responses, reads the body, calls parseDD, and, when a media element was found,
 * sends its objectURI to WrapperDownloadService. The SAX callbacks share mFile and mValueBuffer:
 * startDocument resets both, startElement creates the record on a media element, characters
 * gathers text, and endElement stores the trimmed text into the matching field.
 */
package com.motorola.wrapper.iapps.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DDDownloadBehavior extends DefaultHandler implements FileDownloadBehavior.DownloadBehavior
{
	private static final String TAG = "DDDownloadBehavior";

	private static final String FILE_TYPE = "dd";

	private static final String key_type = "type";
	private static final String key_media = "media";
	private static final String key_size = "size";
	private static final String key_objectURI = "objectURI";
	private static final String key_installNotifyURI = "installNotifyURI";
	private static final String key_nextURL = "nextURL";
	private static final String key_DDVersion = "DDVersion";
	private static final String key_name = "name";
	private static final String key_description = "description";
	private static final String key_vendor = "vendor";
	private static final String key_infoURL = "infoURL";
	private static final String key_iconURI = "iconURI";
	private static final String key_installParam = "installParam";

	/**
	 * A new task is made for every download, since an AsyncTask instance can be executed only
	 * once.
	 */
	private DDTask mDDTask;
	/**
	 * Set before the task starts; the background task uses it to start the download service.
	 */
	private Context mContext;
	// for parsing DD
	private DD mFile;
	/**
	 * Holds the text gathered since the last end tag. It exists only between startDocument and
	 * endDocument.
	 */
	private StringBuffer mValueBuffer;

	public DDDownloadBehavior() {}

	@Override
	public void handleFileDownload(String tag, Context context, String url) {
		mDDTask = new DDTask();
		mContext = context;
		WebView dummyWebView = new WebView(context);
		// Borrows the default browser user agent from a throwaway WebView so the request
		// identifies itself like the built-in browser.
		String userAgent = dummyWebView.getSettings().getUserAgentString();
		mDDTask.execute(url, userAgent);
	}

	@Override
	public String getFileExtention() {
		return FILE_TYPE;
	}

	private class DDTask extends AsyncTask<String, String, String> {
		private static final String USER_AGENT = "User-Agent";
		private static final int MAX_ATTEMPT = 3;
		/**
		 * 60000 milliseconds, used for both the connect timeout and the read timeout.
		 */
		private static final int TIMEOUT = 60000;
		
		@Override
		protected String doInBackground(String... params) {
			try 
			{
				Log.i(TAG, "Downloading file");
				int status;
				int attempt = 1;
				HttpGet httpRequest = null;

				StringBuffer result = new StringBuffer("");

				// A non-OK response has its content closed and the request is sent again, up to
				// MAX_ATTEMPT requests in all; the first OK response is read.
				while (true) {
					// A response without status line is treated as OK
					status = HttpStatus.SC_OK;

					HttpParams httpParameters = new BasicHttpParams();
					// Set the timeout in milliseconds until a connection is established.
					HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT);
					// Set the default socket timeout (SO_TIMEOUT) in milliseconds  
					// which is the timeout for waiting for data.  
					HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT);

					// A fresh client is built on each pass because the previous one is shut down
					// after a non-OK response.
					HttpClient client = new DefaultHttpClient(httpParameters);
					httpRequest = new HttpGet();
					httpRequest.addHeader(USER_AGENT, params[1]);
					httpRequest.setURI(new URI(params[0]));

					HttpResponse response = client.execute(httpRequest);
					StatusLine sl = response.getStatusLine();

					if(sl != null) {
						//Return http status
						status = sl.getStatusCode();
						if (status != HttpStatus.SC_OK) {
							Log.e(TAG, "Failed to download file");
							HttpEntity entity = response.getEntity();
							entity.getContent().close();
							client.getConnectionManager().shutdown();
							// Post-increment traced: the first failure checks 1 against 3 and
							// retries; the second checks 2 and retries; the third checks 3 and
							// stops. That makes three requests at most.
							if (attempt++ >= MAX_ATTEMPT) {
								break;
							}
						}
					}
					if (status == HttpStatus.SC_OK) {
						InputStreamReader inputStreamReader = new InputStreamReader(
								response.getEntity().getContent());
						BufferedReader in = new BufferedReader(inputStreamReader);
						String line;
						String NL = System.getProperty("line.separator");
						while ((line = in.readLine()) != null) {
							// Each line gets the platform line separator back, because readLine
							// strips it.
							result.append(line + NL);
						}
						parseDD(result.toString());
						
						// Read from the field that the SAX callbacks fill rather than from the
						// return value of parseDD; it stays null when the descriptor had no media
						// element or failed to parse.
						if (mFile != null) {
							Intent intent = new Intent(mContext, WrapperDownloadService.class);
							intent.setAction(WrapperDownloadService.ACTION_ADD_DOWNLOAD);
							intent.putExtra(WrapperDownloadService.EXTRA_DOWNLOAD_URL, mFile.objectURI);
							mContext.startService(intent);
						}

						in.close();
						client.getConnectionManager().shutdown();
						break;
					}
				}
			}
			catch (URISyntaxException e) {
				Log.e(TAG, "URISyntaxException: " + e.getMessage());
			} catch (ClientProtocolException e) {
				Log.e(TAG, "ClientProtocolException: " + e.getMessage());
			} catch (IOException e) {
				Log.e(TAG, "IOException: " + e.getMessage());
			} catch(Exception e){
				Log.e(TAG, "Exception: " + e.getMessage());
			}
			return null;
		}
	}

	/**
	 * Re-encodes the text as UTF-8 bytes for the parser. Parse errors are printed; a descriptor
	 * that does not parse gives null.
	 */
	private DD parseDD(String result) {

		try {
			// The downloaded text goes through UTF-8 bytes because the parser takes a byte stream.
			ByteArrayInputStream byteInput = new ByteArrayInputStream(result.getBytes("UTF-8"));
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Do not resolve external entities of the downloaded descriptor
			try {
				spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// Feature not supported by this parser
			}
			SAXParser sp = spf.newSAXParser();
			sp.parse(byteInput, this);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
			// A parse error clears the result. Configuration or I/O errors leave mFile as the
			// handler last set it.
			mFile = null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mFile;
	}

	@Override
	public void startDocument() throws SAXException {
		mValueBuffer = new StringBuffer();
		// Clears any result from an earlier parse so it cannot carry into this one.
		mFile = null;
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if( key_media.equals( qName ) )
		{
			// Every later field is written into this record. A second media element replaces the
			// first, so only the last one survives.
			mFile = new DD();
		}
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several chunks, so the chunks are gathered here and
		// trimmed together in endElement.
		mValueBuffer.append( String.copyValueOf( ch, start, length ) );
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		String value = mValueBuffer.toString().trim();
		// The buffer is only cleared at end tags, so whitespace between tags gathers in front of
		// the next element's text; trimming here removes it.
		mValueBuffer.replace(0, mValueBuffer.length(), value);
		if( key_type.equals( qName ))
		{
			// Not used
		}
		else if( key_size.equals( qName ))
		{
			mFile.size = mValueBuffer.toString();
		}
		else if( key_objectURI.equals( qName ))
		{
			mFile.objectURI = mValueBuffer.toString();
		}
		else if( key_installNotifyURI.equals( qName ))
		{
			mFile.installNotifyURI = mValueBuffer.toString();
		}
		else if( key_nextURL.equals( qName ))
		{
			mFile.nextUrl = mValueBuffer.toString();
		}
		else if( key_DDVersion.equals( qName ))
		{
			mFile.DDVersion = mValueBuffer.toString();
		}
		else if( key_name.equals( qName ))
		{
			mFile.name = mValueBuffer.toString();
		}
		else if( key_description.equals( qName ))
		{
			mFile.description = mValueBuffer.toString();
		}
		else if( key_vendor.equals( qName ))
		{
			mFile.vendor = mValueBuffer.toString();
		}
		else if( key_infoURL.equals( qName ))
		{
			mFile.infoURL = mValueBuffer.toString();
		}
		else if( key_iconURI.equals( qName ))
		{
			mFile.iconURI = mValueBuffer.toString();
		}
		else if( key_installParam.equals( qName ))
		{
			mFile.installParam = mValueBuffer.toString();
		}
		// Clearing here keeps one element's text from leaking into the next field.
		mValueBuffer.delete(0, mValueBuffer.length());
	}

	@Override
	public void endDocument() throws SAXException {
		// Released after the parse; startDocument creates a fresh buffer for the next one.
		mValueBuffer = null;
		super.endDocument();
	}
	
	/**
	 * Fields read from one media element of the descriptor; any field whose element is absent
	 * stays null.
	 */
	public class DD 
	{
		public String type;
		public String size;
		public String objectURI;
		public String installNotifyURI;
		public String DDVersion;
		public String name;
		public String description;
		public String vendor;
		public String iconURI;
		public String infoURL;
		public String installParam;
		public String nextUrl;

		@Override
		public String toString() 
		{
			String msg = "";
			if( this.name != null )
				msg += "- Name: " + this.name + "\n";
			if( this.description != null )
				msg += "- Description: " + this.description + "\n";
			if( this.type != null )
				msg += "- Type: " + this.type + "\n";
			if( this.size != null )
				msg += "- Size: " + this.size + "\n";
			if( this.vendor != null )
				msg += "- Vendor: " + this.vendor + "\n";
			if( this.objectURI != null )
				msg += "- ObjectURI: " + this.objectURI + "\n";
			if( this.installNotifyURI != null )
				msg += "- InstallNotifyURI: " + this.installNotifyURI + "\n";
			if( this.installParam != null )
				msg += "- InstallParam: " + this.installParam + "\n";
			if( this.iconURI != null )
				msg += "- IconURI: " + this.iconURI + "\n";
			if( this.infoURL != null )
				msg += "- InfoURL: " + this.infoURL + "\n";
			if( this.DDVersion != null )
				msg += "- DDVersion: " + this.DDVersion + "\n";
			if( this.nextUrl != null )
				msg += "- NextUrl: " + this.nextUrl + "\n";

			return msg;
		}
	}

}
