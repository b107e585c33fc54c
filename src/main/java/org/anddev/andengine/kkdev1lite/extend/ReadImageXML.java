/*
 * Reads an image list from an XML pull parser into a map of file-name keys and rectangles. It
 * prints each tag and text node to standard output as it goes.
 */
package org.anddev.andengine.kkdev1lite.extend;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class ReadImageXML {

	/**
	 * Follows the same pairing as MapTextureRegion.getHashMap but does not pick a current key. The
	 * parser is advanced to the end of the document, so it cannot be read again.
	 */
	public void getHashMap(XmlResourceParser xpp, HashMap<String, MapImageValue> hashMap) throws Exception, IOException {
		int countNode = 0;
		String keyValue = "";
		String mapValue;
		int eventType;
		int isNewValue = 0;
		int isNewNode = 0;

		eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {  
			} else if(eventType == XmlPullParser.END_DOCUMENT) {  
			} else if(eventType == XmlPullParser.START_TAG) {  
				System.out.println("Start tag "+xpp.getName());  
				String nodeName = xpp.getName();
				
				if (nodeName.compareTo("dict") == 0) {
					countNode++;		           
				} else if (nodeName.compareTo("key") == 0) {
				} else if (nodeName.compareTo("string") == 0) {
					if (isNewNode == 1) isNewValue = 1; }
			}  
			else if(eventType == XmlPullParser.END_TAG) {  
				System.out.println("End tag "+xpp.getName());  
			} 		
			else if(eventType == XmlPullParser.TEXT) {
				String nodeValue = xpp.getText();
				// Any text containing ".png" counts as a key. A key seen twice keeps only its last
				// value, because put replaces the earlier entry.
				if (nodeValue.indexOf(".png") != -1) { keyValue = nodeValue; isNewNode = 1; }
				else if (isNewValue == 1) {
					mapValue = nodeValue; isNewValue = 0; isNewNode = 0; 
					hashMap.put(keyValue, new MapImageValue(mapValue));
				}
				System.out.println("Text "+xpp.getText());  
			}
			eventType = xpp.next();
		}
	}
	
}
