/*
 * Treats one texture as a sheet of named images. A key-to-rectangle map is built either from an
 * XML list or by copying another map. One key is marked as current. The width, height and start
 * point of that entry are read back by MapTextureRegionBuffer to compute texture coordinates.
 * Changing the current key then rebuilding the buffer moves the drawn area to another image.
 */
package org.anddev.andengine.kkdev1lite.extend;

import android.content.res.XmlResourceParser;
import android.opengl.GLES11;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;
import org.xmlpull.v1.XmlPullParser;

public class MapTextureRegion extends TextureRegion {
	/**
	 * Key of the entry that the size and position getters read; it must be present in imageHashMap
	 * when they are called.
	 */
	public String mCurrentMapString = "";
	public HashMap<String, MapImageValue> imageHashMap = new HashMap<String, MapImageValue>();
	/**
	 * Number of entries counted once in the constructor; later changes to imageHashMap do not
	 * update it.
	 */
	private final int mMapCount;
	
	/**
	 * Parse errors are only printed, so the map may be empty or hold only the entries read before
	 * the failure.
	 */
	public MapTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final XmlResourceParser xpp) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		try {
			this.getHashMap(xpp, imageHashMap);
		} catch(IOException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
		this.mMapCount = imageHashMap.size();
		this.initTextureBuffer();
	}

	/**
	 * Each value is copied, so the new region does not share MapImageValue objects with inHash.
	 * The first key the HashMap iterator returns becomes current, and that order is not defined.
	 */
	public MapTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final HashMap<String, MapImageValue> inHash) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		int isFirst = 0;

		// Copy data
        Collection<String> set = inHash.keySet();
        Iterator<String> itr = set.iterator();
        while (itr.hasNext()) {
            String inKeyString = new String(itr.next());
            if (isFirst == 0) { 
            	mCurrentMapString =  new String(inKeyString); 
            	isFirst = 1;
            }
            MapImageValue inImageValue  = new MapImageValue(inHash.get(inKeyString));
            imageHashMap.put(inKeyString, inImageValue);
        }
		this.mMapCount = imageHashMap.size();
		this.initTextureBuffer();
	}

	@Override
	protected void initTextureBuffer() {
		super.initTextureBuffer();
	}

	/**
	 * A text node containing ".png" is kept as the pending key. The next <string> start tag arms
	 * the value flag, and the text after it is parsed as that key's rectangle. The first stored
	 * key becomes current. A text node with ".png" that comes while the flag is armed is taken as
	 * a new key rather than as a value.
	 */
	public void getHashMap(XmlResourceParser xpp, HashMap<String, MapImageValue> hashMap) throws Exception, IOException {
		int countNode = 0;
		String keyValue = "";
		String mapValue;
		int eventType;
		int isNewValue = 0;
		int isNewNode = 0;
		int isFirst = 0;

		System.out.println("getHashMap");
		eventType = xpp.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if ((eventType == XmlPullParser.START_DOCUMENT) || 
				(eventType == XmlPullParser.END_DOCUMENT)) { }  
			else if (eventType == XmlPullParser.START_TAG) {  
				String nodeName = xpp.getName();
				
				if (nodeName.compareTo("dict") == 0) {
					countNode++;		           
				} else if (nodeName.compareTo("key") == 0) {
				} else if (nodeName.compareTo("string") == 0) {
					if (isNewNode == 1) isNewValue = 1; }
			}  
			else if(eventType == XmlPullParser.TEXT) {
				String nodeValue = xpp.getText();
				if (nodeValue.indexOf(".png") != -1) { keyValue = nodeValue; isNewNode = 1; }
				else if (isNewValue == 1) {
					mapValue = nodeValue; isNewValue = 0; isNewNode = 0; 
					hashMap.put(keyValue, new MapImageValue(mapValue));
					if (isFirst == 0) { mCurrentMapString =  new String(keyValue); isFirst = 1; }
				}
			}
			eventType = xpp.next();
		}
	}

	@Override
	public MapTextureRegionBuffer getTextureBuffer() {
		return (MapTextureRegionBuffer)this.mTextureRegionBuffer;
	}

	public int getMapCount() {
		return mMapCount;
	}

	/**
	 * Truncates the stored float to an int. If the current key has no entry, get returns null and
	 * the access throws.
	 */
	public int getMapWidth() {
		int width = 1;
		if (imageHashMap != null) {
			MapImageValue imageValue = imageHashMap.get(mCurrentMapString);
			width = (int)imageValue.imageSize[0];
		}
		return width;
	}

	public int getMapHeight() {
		int height = 1;
		if (imageHashMap != null) {
			MapImageValue imageValue = imageHashMap.get(mCurrentMapString);
			height = (int)imageValue.imageSize[1];
		}
		return height;
	}
	
	/**
	 * Rebuilding the texture region buffer makes MapTextureRegionBuffer read the new key's
	 * rectangle through the getters below.
	 */
	public void setCurrentMapIndex(final String pMapString) {
		this.mCurrentMapString = pMapString;
		super.updateTextureRegionBuffer();
	}

	/**
	 * Writes the entry's numbers into the caller's object and does not replace it, so the caller's
	 * reference stays valid.
	 */
	public void setCurrentMapIndex(final String pMapString, MapImageValue returnImageValue) {
		this.mCurrentMapString = pMapString;
		if (imageHashMap != null) {
			MapImageValue imageValue = imageHashMap.get(mCurrentMapString);
			returnImageValue.startPoint[0] = imageValue.startPoint[0];
			returnImageValue.startPoint[1] = imageValue.startPoint[1];
			returnImageValue.imageSize[0] = imageValue.imageSize[0];
			returnImageValue.imageSize[1] = imageValue.imageSize[1];
		}
		super.updateTextureRegionBuffer();
	}

	/**
	 * The start point is truncated to a whole texel before it is returned as a float, so 12.7
	 * becomes 12.0.
	 */
	public float getTexturePositionOfCurrentMapX() {
		float x = 0.0f;
		if (imageHashMap != null) {
			MapImageValue imageValue = imageHashMap.get(mCurrentMapString);
			x = (int)imageValue.startPoint[0];
		}
		return x;
	}

	public float getTexturePositionOfCurrentMapY() {
		float y = 0.0f;
		if (imageHashMap != null) {
			MapImageValue imageValue = imageHashMap.get(mCurrentMapString);
			y = (int)imageValue.startPoint[1];
		}
		return y;
	}

	/**
	 * The copy constructor picks an arbitrary first key, so the current key is set again
	 * afterwards to match this region.
	 */
	@Override 
	public MapTextureRegion clone() {
		final MapTextureRegion clone = new MapTextureRegion(this.mTexture, this.getTexturePositionX(), this.getTexturePositionY(), this.getWidth(), this.getHeight(), this.imageHashMap);
		clone.setCurrentMapIndex(this.mCurrentMapString);
		
		return clone;
	}

	@Override
	protected TextureRegionBuffer onCreateTextureRegionBuffer() {
		return new MapTextureRegionBuffer(this, GLES11.GL_STATIC_DRAW);
	}
}
