/*
 * Holds one image rectangle inside a shared texture: its start point and its width and height in
 * texels, as read from a text entry or copied from another value.
 */
package org.anddev.andengine.kkdev1lite.extend;

public class MapImageValue {

	public float [] startPoint = new float[2];
	public float [] imageSize = new float[2];
	
	public MapImageValue() {
		startPoint[0] = 0; startPoint[1] = 0;
		imageSize[0] = 0; imageSize[1] = 0; 
	}
	
	/**
	 * Splits on commas and needs at least four tokens, or it throws an array index error. Braces
	 * become spaces and are trimmed away, so "{{2,4},{30,16}}" gives start (2,4) and size (30,16).
	 * A token that is not a number throws NumberFormatException.
	 */
	public MapImageValue(String inString) {
		String[] tokenStrings = inString.split(",");
		
		tokenStrings[0] = tokenStrings[0].replace('{', ' ');
		tokenStrings[0] = tokenStrings[0].replace('}', ' ');
		
		tokenStrings[1] = tokenStrings[1].replace('{', ' ');
		tokenStrings[1] = tokenStrings[1].replace('}', ' ');
		
		tokenStrings[2] = tokenStrings[2].replace('{', ' ');
		tokenStrings[2] = tokenStrings[2].replace('}', ' ');
		
		tokenStrings[3] = tokenStrings[3].replace('{', ' ');
		tokenStrings[3] = tokenStrings[3].replace('}', ' ');

		startPoint[0] = Float.parseFloat(tokenStrings[0].trim()); 
		startPoint[1] = Float.parseFloat(tokenStrings[1].trim()); 
		imageSize[0] = Float.parseFloat(tokenStrings[2].trim()); 
		imageSize[1] = Float.parseFloat(tokenStrings[3].trim());
	}

	/**
	 * Copies the numbers into this object's own arrays, so later changes to either value do not
	 * affect the other.
	 */
	public MapImageValue(MapImageValue inImageValue) {
		startPoint[0] = inImageValue.startPoint[0]; 
		startPoint[1] = inImageValue.startPoint[1];
		imageSize[0] = inImageValue.imageSize[0]; 
		imageSize[1] = inImageValue.imageSize[1];
	}
}
