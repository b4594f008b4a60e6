/*
 * Loads a song chart and a list of other apps from an XML feed, choosing between a fresh download,
 * a copy kept in app-private storage and a file bundled in the assets. parseData is the entry
 * point. Offline, it parses the stored copy, first seeding it from the asset if it is absent.
 * Online, it calls parseVersion, which compares the server's version number with the one saved in
 * default SharedPreferences under "VERSION"; parseData then downloads and parses again only when
 * parseVersion returns true. parseLocalFile reads a file in two passes, and parseAudioString
 * builds the sorted audio list; callers read the results through getAlAudio and getAlMoreApps.
 */
package com.jaltano.hundredtoptelugusongs.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Xml;

import com.jaltano.hundredtoptelugusongs.R;
import com.brabelor.helper.DownloadHelper;
import com.brabelor.template.AudioCls;
import com.brabelor.template.CallerTuneCls;
import com.brabelor.template.MoreAppsCls;
import com.brabelor.utilities.MyLog;
import com.brabelor.utilities.Utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.AudioPositionComparator;

public class ParserCls implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/*enum for parsing request. from which data template use for the link*/
	public enum ParserType										{LOW, MEDIUM, HIGH};

	/**
	 * alAudio is replaced wholesale each time parseLocalFile finds its file, while alMoreApps is
	 * only ever appended to.
	 */
	ArrayList<AudioCls> 										alAudio 		= new ArrayList<AudioCls>();
	ArrayList<MoreAppsCls> 										alMoreApps 		= new ArrayList<MoreAppsCls>();
	
	/**
	 * Names both the bundled asset and the copy under getFilesDir(), so an asset copy and a feed
	 * download write the same file that parseLocalFile reads.
	 */
	String 														XML_NAME_IN_ASSETS;
	float														XML_VERSION_IN_ASSETS;
	String 														strXMLURL;
	final String 												TAG = "ParserCls";
	private ParserType											parserType;
	boolean 													bIsDownloaded 	= false;
	/**
	 * versionNo holds the server's version, 0 until parseVersion reads one. versionSaved is loaded
	 * from preferences only inside parseVersion, so it stays 0 on an instance where parseVersion
	 * has not run.
	 */
	float 														versionNo 		= 0f;
	float 														versionSaved 	= 0f;
	Context 													cntxtParserCls 	= null;
	Utilities													mUtilities;
	private DownloadHelper										downloadHelper;
	/**
	 * Set to true only by parseVersion when it parses the stored copy; nothing here resets it.
	 */
	public boolean												bIsLocal 		= false;
	private File 												fileLocal;

	public ParserCls(Context cntxt, ParserType parserType) 
	{
		super();
		cntxtParserCls = cntxt;
		this.parserType = parserType;
		mUtilities=new Utilities(cntxtParserCls);
		
		downloadHelper = new DownloadHelper(cntxtParserCls);
		downloadHelper.setDirectory(cntxt.getString(R.string.folder_name));
		
		XML_NAME_IN_ASSETS = cntxt.getString(R.string.xml_name_in_assets);
		// If the resource is not a number, the exception is printed and XML_VERSION_IN_ASSETS
		// keeps its default of 0.
		try 
		{
			XML_VERSION_IN_ASSETS = Float.parseFloat(cntxtParserCls.getString(R.string.xml_version_in_assets));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

//==========================================================================================================
	/*Method parse content from internal memory and set values to an array*/

	private void parseLocalFile(File file) 
	{
		// Returns at once when the file is missing, leaving both lists untouched. Otherwise the
		// loop below collects more-apps entries, and parseAudioString then rebuilds the audio list
		// from the same text. Any audio items the loop adds are replaced by that second pass. An
		// exception ends the loop; if it came before the file was read, strXml is null and the
		// audio list becomes empty.
		MyLog.d(TAG, "parseFromLocalFile =================== LOCAL DATA PARSING IS STARTED ===============");

		XmlPullParserFactory pullParserFactory;
		XmlPullParser parser;
		
		String strXml = null;
		try 
		{
			if (!file.exists()) 
			{
				MyLog.d(TAG, "File is not available");
				return;
			}

			FileInputStream in = new FileInputStream(file.getPath());

			Xml.newPullParser();
			pullParserFactory = XmlPullParserFactory.newInstance();
			parser = pullParserFactory.newPullParser();

			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// The file is read into one string so that both passes parse identical text.
			strXml = convertStreamToString(in);
			parser.setInput(getStreamFromString(strXml), "UTF-8");

			int eventType = parser.getEventType();
			String STATUS_CONTENT = parser.getName();
			String STATUS_CALLER = parser.getName();

			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				String name = null;
				switch (eventType) 
				{
				case XmlPullParser.START_TAG:

					// These strings remember the last section tag seen and are never reset, so
					// every later Content is read by that section's rules. Both start as null, the
					// name reported at document start, so a Content element is expected after an
					// Audio or Moreapps tag. STATUS_CALLER stays null until the first CallerTunes tag,
					// so it is compared null-safely.
					if (parser.getName().equalsIgnoreCase("Audio"))STATUS_CONTENT = "Audio";
					if (parser.getName().equalsIgnoreCase("CallerTunes"))STATUS_CALLER = "CallerTunes";
					if (parser.getName().equalsIgnoreCase("Moreapps"))STATUS_CONTENT= "Moreapps";
					if (parser.getName().equalsIgnoreCase("Content")) 
					{
						AudioCls clsAudio = new AudioCls();
						MoreAppsCls clsMoreapps = new MoreAppsCls();
						ArrayList<CallerTuneCls> alCallersCls = new ArrayList<CallerTuneCls>();
						int iAttributeCount = parser.getAttributeCount();

						// Audio entries here are read purely by position, so a Content needs at
						// least eight attributes with a numeric first one; otherwise the throw
						// ends this pass.
						if (STATUS_CONTENT.equalsIgnoreCase("Audio")) 
						{
							clsAudio.setiId(Integer.parseInt(parser.getAttributeValue(0)));

							clsAudio.setStrTitle(parser.getAttributeValue(1));

							clsAudio.setStrAlbum(parser.getAttributeValue(2));

							clsAudio.setStrArtist(parser.getAttributeValue(3));

							clsAudio.setStrComposer(parser.getAttributeValue(4));

							clsAudio.setStrSLink(parser.getAttributeValue(5));
							
							clsAudio.setStrTlink(parser.getAttributeValue(6));

							clsAudio.setStrDura(parser.getAttributeValue(7));
							alAudio.add(clsAudio);
						}

						if ("CallerTunes".equalsIgnoreCase(STATUS_CALLER)) 
						{
							for (int j = 0; j < iAttributeCount; j++) 
							{
								CallerTuneCls callerTuneCls =new CallerTuneCls();
								String strAttributeName = parser.getAttributeName(j);
								String strAttributeValue = parser.getAttributeValue(j);
								
								if(strAttributeName.equalsIgnoreCase("Id"))callerTuneCls.setiId(Integer.parseInt(strAttributeValue));	
								else if(strAttributeName.equalsIgnoreCase("NPname"))callerTuneCls.setStrNP_Name(strAttributeValue);
								else if(strAttributeName.equalsIgnoreCase("SmsNo"))callerTuneCls.setStrSmsNo(strAttributeValue);
								else if(strAttributeName.equalsIgnoreCase("SmsCode"))callerTuneCls.setStrSmsCode(strAttributeValue);
								alCallersCls.add(callerTuneCls);
							}
							clsAudio.setAlCallerTuneCls(alCallersCls);
						}
						// The choice is made by attribute count alone, not by STATUS_CONTENT, so
						// any three-attribute Content becomes an app entry, appended to whatever
						// earlier calls added.
						if (iAttributeCount == 3) 
						{
							clsMoreapps.setiId(Integer.parseInt(parser.getAttributeValue(0)));
							clsMoreapps.setStrAppName(parser.getAttributeValue(1));
							clsMoreapps.setStrAppLink(parser.getAttributeValue(2));
							alMoreApps.add(clsMoreapps);	
						}
						// This needs a second attribute; on a Content with fewer,
						// getAttributeValue throws and the catch ends the loop.
						MyLog.d(TAG, "parseFromLocalFile " + STATUS_CONTENT + " = " + parser.getAttributeValue(1));
					}
					break;

				case XmlPullParser.TEXT:
					name = parser.getText();
					break;

				case XmlPullParser.END_TAG:
					break;

				}
				eventType = parser.next();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Sorted again here because parseAudioString skips its own sort when it stops part way
		// through.
		alAudio = parseAudioString(strXml);
		Collections.sort(alAudio,new AudioPositionComparator());
	}

//==========================================================================================================
	/*Method to copy one stream into another*/

	private void copyStream(InputStream input, OutputStream output) throws IOException 
	{
		// Moves data in chunks of at most 1024 bytes until read returns -1; closing either stream
		// is left to the caller.
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) 
		{
			output.write(buffer, 0, bytesRead);
		}
	}
	
//==========================================================================================================
	
	private boolean copyAssetToExternalStorage(String filenameInput) 
	{
		String filename = filenameInput;
		boolean bResult = false;
		MyLog.d(TAG, "started copying file from assets");
		AssetManager assetManager = cntxtParserCls.getAssets();
		InputStream in = null;
		OutputStream out = null;
		// The target name drops every ".xml" from the asset name: "songs.xml" becomes
		// ".../<strDirectory>/songs".
		String newFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+DownloadHelper.strDirectory+"/"+filename.replace(".xml", "");
		File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+DownloadHelper.strDirectory+"/");
		if(!directory.exists())
		{
			directory.mkdirs();
		}
		try 
		{
			File fileToCopy=new File(newFileName);
			in = assetManager.open(filename);
			out = new FileOutputStream(fileToCopy);
			copyStream(in, out);
			// The streams are closed only on this success path.
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;
			bResult = true;
			MyLog.d(TAG, "success copying file from assets");
		}
		catch (IOException e) 
		{
			MyLog.d(TAG, "failure copying file from assets");
			e.printStackTrace();
			bResult = false;
		}
		// The version is recorded only after a complete copy, so a failed copy never marks the
		// data as current.
		if (bResult) 
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(cntxtParserCls);
			Editor editor = settings.edit();
			editor.putFloat("VERSION", versionSaved);
			editor.commit();
		}
		return bResult;
	}

	/**
	 * Copies the asset's text into the app-private file of the same name. The text is written
	 * twice: once by FileWriter, then by openFileOutput with MODE_PRIVATE, which resolves to the
	 * same getFilesDir() path. What remains is the second write, encoded by getBytes() in the
	 * platform default charset. Returns false on any I/O failure.
	 */
	private boolean copyAssetToInternalStorage(String filename) 
	{
		boolean bResult;
		MyLog.d(TAG, "copyFileFromAssetsToInternalStorage started copying file from assets");
		try 
		{

			String data = convertStreamToString(cntxtParserCls.getAssets().open(filename));
			BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(new File(cntxtParserCls.getFilesDir() + File.separator + filename)));
			try 
			{
				bufferedWriter.write(data);
			}
			finally
			{
				// Close the BufferedWriter
				bufferedWriter.close();
			}

			FileOutputStream fos = cntxtParserCls.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(data.getBytes());
			fos.close();
			bResult = true;
			MyLog.d(TAG, "copyFileFromAssetsToInternalStorage finished copying file from assets");
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			bResult = false;
			MyLog.d(TAG, "copyFileFromAssetsToInternalStorage failed copying file from assets");
		} 
		catch (IOException e)
		{
			e.printStackTrace();
			bResult = false;
			MyLog.d(TAG, "copyFileFromAssetsToInternalStorage failed copying file from assets");
		}
		// Stores whatever versionSaved holds, which is 0 unless parseVersion ran earlier. With 0
		// saved, any server version above 0, say 1.2, counts as newer on the next check and
		// triggers a download.
		if (bResult) 
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(cntxtParserCls);
			Editor editor = settings.edit();
			editor.putFloat("VERSION", versionSaved);
			editor.commit();
		}
		return bResult;
	}

	/**
	 * Reads a file under getFilesDir() line by line. readLine drops line terminators, so the lines
	 * are joined without newlines. Returns null if the file cannot be opened or read.
	 */
	private String readInternalFile(String filename) 
	{
		String strTemp = null;
		BufferedReader bufferedReader = null;

		try 
		{
			bufferedReader = new BufferedReader(new FileReader(new File(cntxtParserCls.getFilesDir() + File.separator + filename)));
			StringBuilder builder = new StringBuilder("");
			String line;

			while ((line = bufferedReader.readLine()) != null) 
			{
				builder.append(line);
			}
			MyLog.d(TAG, builder.toString());
			strTemp = builder.toString();

			bufferedReader.close();
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return strTemp;
	}

	static String convertStreamToString(java.io.InputStream is) 
	{
		// "\\A" matches only at the start of input, so next() returns the whole stream as one
		// string. An empty stream gives "". Closing the scanner closes the stream.
		java.util.Scanner s = new java.util.Scanner(is, "UTF-8").useDelimiter("\\A");
		String str = s.hasNext() ? s.next() : "";
		s.close();
		return str;
	}

	/**
	 * Builds the audio list from XML text. Each Audio start tag begins a new list, dropping any
	 * earlier one. A Content becomes an item only with exactly 12 attributes; it is added at its
	 * end tag, carrying the four-attribute CallerTunes children seen inside it.
	 */
	private ArrayList<AudioCls> parseAudioString(String strXml) 
	{
		XmlPullParserFactory pullParserFactory;
		XmlPullParser parser;
		ArrayList<AudioCls> alAudioCls = null;
		try 
		{
			Xml.newPullParser();
			pullParserFactory = XmlPullParserFactory.newInstance();
			parser = pullParserFactory.newPullParser();

			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(getStreamFromString(strXml), "UTF-8");
			
			AudioCls clsAudio = null;
			CallerTuneCls clsCallerTune = null;
			ArrayList<CallerTuneCls> alCallerTuneCls = null;
			boolean insideItem = false;
			
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				// The name is captured before the switch so that the END_TAG case can compare it;
				// the TEXT case overwrites it, but that value is not read.
				String strTempString = parser.getName();
				switch (eventType) 
				{
				case XmlPullParser.START_TAG:
					if (parser.getName().equalsIgnoreCase("Audio"))
					{
						alAudioCls = new ArrayList<AudioCls>();
					}
					if (parser.getName().equalsIgnoreCase("Content")) 
					{
						clsAudio= new AudioCls();
						alCallerTuneCls= new ArrayList<CallerTuneCls>();
				
						int iAttributeCount = parser.getAttributeCount();
						// Only Content elements with exactly 12 attributes become audio items. The
						// stream link is index 6 for LOW, index 5 for MEDIUM and index 7 for HIGH.
						if(iAttributeCount==12)
						{
							clsAudio.setiId(Integer.parseInt(parser.getAttributeValue(0))); 
							clsAudio.setStrTitle(parser.getAttributeValue(1)); 
							clsAudio.setStrAlbum(parser.getAttributeValue(2));
							clsAudio.setStrArtist(parser.getAttributeValue(3));
							clsAudio.setStrComposer(parser.getAttributeValue(4));
							clsAudio.setStrSLinkMid(parser.getAttributeValue(5));
							clsAudio.setStrSLinkLow(parser.getAttributeValue(6));
							clsAudio.setStrSLinkHigh(parser.getAttributeValue(7));
							clsAudio.setStrTlink(parser.getAttributeValue(8));
							clsAudio.setiPosThisWeek(Integer.parseInt(parser.getAttributeValue(9)));
							clsAudio.setiPosLastWeek(Integer.parseInt(parser.getAttributeValue(10)));
							clsAudio.setStrDura(parser.getAttributeValue(11));
							
							if(parserType==ParserType.LOW)
								clsAudio.setStrSLink(parser.getAttributeValue(6));
							if(parserType==ParserType.MEDIUM)
								clsAudio.setStrSLink(parser.getAttributeValue(5));
							if(parserType==ParserType.HIGH)
								clsAudio.setStrSLink(parser.getAttributeValue(7));
							insideItem = true;
						}
					}
					
					// A CallerTunes tag before any Content finds clsAudio null and throws into the
					// catch below. Children of a Content without 12 attributes attach to an item
					// that is never added.
					if (parser.getName().equalsIgnoreCase("CallerTunes")) 	
					{
						clsCallerTune= new CallerTuneCls();
						if(parser.getAttributeCount()==4)
						{
							int iMid = Integer.parseInt(parser.getAttributeValue(0));
							clsCallerTune.setiId(iMid);
							clsCallerTune.setStrNP_Name(parser.getAttributeValue(1));
							clsCallerTune.setStrSmsNo(parser.getAttributeValue(2));
							clsCallerTune.setStrSmsCode(parser.getAttributeValue(3));
							alCallerTuneCls.add(clsCallerTune);
							clsAudio.setAlCallerTuneCls(alCallerTuneCls);
						}
					}
					break;

				case XmlPullParser.TEXT:
					strTempString = parser.getText();
					break;

				case XmlPullParser.END_TAG:
					// insideItem keeps a skipped Content out of the list and stops the same item
					// from being added twice.
					if (strTempString.equalsIgnoreCase("Content") && insideItem)
					{
						alAudioCls.add(clsAudio);
						insideItem = false;
					}
				}
				eventType = parser.next();
			}
			Collections.sort(alAudioCls,new AudioPositionComparator());
			return alAudioCls;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// Without an Audio section the list is still null: no songs.
			return alAudioCls != null ? alAudioCls : new ArrayList<AudioCls>();
		}
	}

//==========================================================================================================
	/*Downloading Provided File from Server to Internal Memory - Files Section*/

	public boolean CopyXmlFileFromServerToInternalStorage(String fileNameOnServer, String fileNameOnInternal) 
	{
		URL url = null;
		boolean result = false;
		String response;
		URLConnection urlConnection = null;

		String filenameToWriteOnSD = fileNameOnServer.substring(fileNameOnServer.lastIndexOf("/") + 1, fileNameOnServer.lastIndexOf("."));
		MyLog.w("ParserCls", "writing file " + fileNameOnServer + ":" + filenameToWriteOnSD);
		try 
		{
			url = new URL(fileNameOnServer);
			urlConnection = url.openConnection();
			// This sets a system property, so it affects every later URL connection in the
			// process, not just this one.
			System.setProperty("http.keepAlive", "false");
			urlConnection.connect();
			response = convertStreamToString(urlConnection.getInputStream());

			BufferedWriter bufferedWriter = new BufferedWriter(
					new FileWriter(new File(cntxtParserCls.getFilesDir()+ File.separator + fileNameOnInternal)));
			try 
			{
				bufferedWriter.write(response);
			}
			finally
			{
				bufferedWriter.close();
			}

			result = true;
		} 
		catch (Exception e) 
		{
			result = false;
			MyLog.d(TAG, "CONNECTION ERROR");
		}
		return result;
	}

//==========================================================================================================
	/*Creating a note : Use to create a new file*/

	public void generateNoteOnSD(String sFileName)
	{
		// Creates a Notes folder on external storage, then writes an empty file at sFileName
		// exactly as given. The file lands inside Notes only if the path points there, and an
		// existing file is truncated to empty. Errors are printed only.
		try
		{
			File root = new File(Environment.getExternalStorageDirectory(),"Notes");
			if (!root.exists()) 
			{
				root.mkdirs(); // this will create folder.
			}
			File filepath = new File(sFileName); // file path to save
			FileWriter writer = new FileWriter(filepath);
			
			writer.append("");// data to write in the file
			writer.flush();
			writer.close();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the field itself, so a caller's changes to the list show up here.
	 */
	public ArrayList<AudioCls> getAlAudio() 
	{
		return alAudio;
	}

	public ArrayList<MoreAppsCls> getAlMoreApps() 
	{
		return alMoreApps;
	}

	public void setAlAudio(ArrayList<AudioCls> alAudio) 
	{
		this.alAudio = alAudio;
	}

	public void setAlMoreApps(ArrayList<MoreAppsCls> alMoreApps) 
	{
		this.alMoreApps = alMoreApps;
	}

	/**
	 * UTF-8 is always supported, so the result is non-null for non-null input. A null string makes
	 * getBytes throw a NullPointerException that this catch does not handle; parseAudioString's
	 * own catch absorbs it.
	 */
	InputStream getStreamFromString(String string)
	{
		InputStream is = null;
		try 
		{
			is = new ByteArrayInputStream(string.getBytes("UTF-8"));
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		return is;
	}
	
	/**
	 * True only when both lists are empty; for example, three app entries and no songs give false.
	 */
	public boolean isDataEmpty()
	{
		boolean bIsDaraEmpty=false;
		if(alAudio.size()==0 && alMoreApps.size()==0)
			bIsDaraEmpty=true;
		return bIsDaraEmpty;
	}

	// ===================================================================================================================================================================
	public boolean parseData(String strXMLLink,String strVersionUrl) 
	{
		// Returns false only when the online branch throws while setting up the URL or parser.
		// Offline, it returns true even if nothing could be parsed.
		this.strXMLURL = strXMLLink;
		try 
		{
			// The results of these downloads are not read here; failures are printed and ignored.
			downloadHelper.CopyXmlFileFromServer(strXMLLink);
			downloadHelper.CopyXmlFileFromServer(strVersionUrl);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		fileLocal= new File(cntxtParserCls.getFilesDir() + File.separator + XML_NAME_IN_ASSETS);
		if (!mUtilities.isOnline(cntxtParserCls)) 
		{
			MyLog.d(TAG, "CONNECTION STATUS DEVICE IS DISCONNECTED.....................");
			if (fileLocal.exists())
			{
				parseLocalFile(fileLocal);
			}
			else
			{
				// The copy's result is ignored. If it fails, parseLocalFile finds no file and
				// leaves the lists as they were.
				copyAssetToInternalStorage(XML_NAME_IN_ASSETS);
				parseLocalFile(fileLocal);
			}
		} 
		else
		{
			MyLog.d(TAG, "CONNECTION STATUS DEVICE IS CONNECTED.....................");
			// True means a newer server version or a failed check. False means parseVersion has
			// already parsed the stored copy itself.
			if (parseVersion(strXMLLink,strVersionUrl)) 
			{
				MyLog.d("PARSER CLS", "=================== DATA PARSING IS STARTED ===============");
				XmlPullParserFactory pullParserFactory;
				XmlPullParser parser;

				try 
				{
					Xml.newPullParser();
					URL url = null;
					URLConnection urlConnection;
					url = new URL(strXMLLink);
					pullParserFactory = XmlPullParserFactory.newInstance();
					pullParserFactory.setNamespaceAware(false);
					parser = pullParserFactory.newPullParser();
					parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
					urlConnection = url.openConnection();
					System.setProperty("http.keepAlive", "false");

					try 
					{
						urlConnection.connect();
						// The parser receives the response but is never advanced; the data parsed
						// below come from the copy saved on the next line.
						parser.setInput(getStreamFromString(convertStreamToString(urlConnection.getInputStream())),"UTF-8");
						bIsDownloaded = CopyXmlFileFromServerToInternalStorage(strXMLLink,XML_NAME_IN_ASSETS);
					}
					catch (Exception e)
					{
						bIsDownloaded = false;
						MyLog.d(TAG, "CONNECTION ERROR");
					}
					if (bIsDownloaded)
					{
						MyLog.d(TAG, "FILE DOWNLOAD is success TRUE");
						parseLocalFile(fileLocal);
					}
					else
					{
						MyLog.d(TAG, "FILE DOWNLOADis failure FALSE");
						// Falls back to the bundled asset, which overwrites the stored copy and
						// sets "VERSION" to versionSaved.
						if(copyAssetToInternalStorage(XML_NAME_IN_ASSETS))
						{
							fileLocal= new File(cntxtParserCls.getFilesDir() + File.separator + XML_NAME_IN_ASSETS);
							parseLocalFile(fileLocal);
						}
						MyLog.d(TAG, "alAudio = " + alAudio.size());
						MyLog.d(TAG, "alMoreApps = " + alMoreApps.size());
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return false;
				}
			} 
			else
				MyLog.d(TAG, "NOT NEW VERSION DONT PARSE AGAIN");
		}
		return true;
	}

//-----------------------------version number parsing------------------------------------------------------------------------------------------------------------	
	/*Function to parse the version from data xml*/

	public boolean parseVersion(String fileNameOnServer,String strVersionUrl) 
	{
		// Reads the server version from the first Content with exactly one attribute, saving the
		// response as version.xml. It then compares that version with the saved one. Returns true
		// when new data should be fetched: after a newer file has been downloaded, when the check
		// fails, or when no stored copy exists. Returns false after parsing the stored copy.
		// Offline, versionNo keeps its current value, which is 0 on a new instance.
		String VERSION_NAME_IN_ASSETS="version.xml";
		MyLog.d(TAG, "=================== VERSION PARSING IS STARTED ===============");
		if (!mUtilities.isOnline(cntxtParserCls)) 
		{
			MyLog.d(TAG, "CONNECTION STATUS DEVICE IS DISCONNECTED.....................");
		}
		else
		{
			MyLog.d(TAG, "CONNECTION STATUS DEVICE IS CONNECTED.....................");
			XmlPullParserFactory pullParserFactory;
			XmlPullParser parser;
			try 
			{
				Xml.newPullParser();
				URL url = null;
				URLConnection urlConnection;
				url = new URL(strVersionUrl);
				pullParserFactory = XmlPullParserFactory.newInstance();
				pullParserFactory.setNamespaceAware(false);
				parser = pullParserFactory.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				urlConnection = url.openConnection();
				System.setProperty("http.keepAlive", "false");
				urlConnection.connect();
				parser.setInput(getStreamFromString(convertStreamToString(urlConnection.getInputStream())),"UTF-8");
				CopyXmlFileFromServerToInternalStorage(strVersionUrl,VERSION_NAME_IN_ASSETS);

				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) 
				{
					String name = null;
					switch (eventType)
					{
					case XmlPullParser.START_TAG:
						if (parser.getName().equalsIgnoreCase("Content")) 
						{
							int iAttributeCount = parser.getAttributeCount();
							if (iAttributeCount == 1)
							{
								String strAtributeValue = parser.getAttributeValue(0);
								// A non-numeric value throws a NumberFormatException here, which
								// lands in the catch and yields true.
								setVersion(Float.parseFloat(strAtributeValue));
								MyLog.d(TAG, "XML VERSION set version=" + versionNo+ "; parsed version="+ strAtributeValue);
							}
						}
						break;

					case XmlPullParser.TEXT:
						name = parser.getText();
						break;

					case XmlPullParser.END_TAG:
						break;
					}
					eventType = parser.next();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any failure in fetching or parsing is treated as a new version, so the caller
				// downloads the data again.
				return true;
			}
		}
		
		MyLog.d(TAG, "XML VERSION  versionNo="+versionNo);
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(cntxtParserCls);
		// The default is 1 when nothing is stored. With nothing saved and a server version of 1.5,
		// 1.0 < 1.5 and the data file is downloaded; with a server version of 1.0, it is not
		// newer.
		versionSaved = settings.getFloat("VERSION", 1f);
		// The same substring rule as in CopyXmlFileFromServerToInternalStorage applies, but
		// outside any try, so a URL without a "." after its last "/" throws to the caller.
		String filenameToWriteOnSD = fileNameOnServer.substring(fileNameOnServer.lastIndexOf("/") + 1,fileNameOnServer.lastIndexOf("."));
		fileLocal= new File(cntxtParserCls.getFilesDir() + File.separator + XML_NAME_IN_ASSETS);
		MyLog.d(TAG,"fileLocal = " +fileLocal);
		if (versionSaved < versionNo) 
		{
			// The new version is stored only if the download succeeds. On failure the preference
			// stays unchanged and control falls through to return true.
			boolean bTemp = CopyXmlFileFromServerToInternalStorage(fileNameOnServer, XML_NAME_IN_ASSETS);
			if (bTemp) 
			{
				MyLog.d(TAG, "versionSaved < versionNo");
				Editor editor = settings.edit();
				editor.putFloat("VERSION", versionNo);
				editor.commit();
				return bTemp;
			}
		} 
		else 
		{
			// When the saved version is equal to or newer than the server's and the data file
			// exists, the local file is parsed here, bIsLocal is set and false is returned so
			// parseData does not download again.
			if (fileLocal.exists()) 
			{
				if (versionSaved >= versionNo)
				{
					MyLog.d(TAG, "versionSaved >= versionNo");
					MyLog.d(TAG, "file.exists()");
					bIsLocal = true;
					MyLog.d(TAG,"fileLocal = " +fileLocal);
					parseLocalFile(fileLocal);
				}
				return false;
			}
		}
		// Reached when the newer file failed to download, or when the version is not newer but no
		// stored copy exists; both return true so that parseData fetches the data.
		MyLog.d(TAG, "VERSION NO=" + versionNo);
		MyLog.d(TAG, "VERSION SAVED=" + versionSaved);
		return true;
	}
	public void setVersion(float versionNo) 
	{
		this.versionNo = versionNo;
	}
	/**
	 * versionNo is boxed into a Float on return.
	 */
	public Float getVersion()
	{
		return this.versionNo;
	}

}
