/*
 * Fills a TextFrameItem's typeId, width, height and startY from a JSON file in the app assets
 * named by its configPath. loadConfig returns the same item on success. It returns null when the
 * item or path is missing, when the asset cannot be read or is empty, or when any of the four keys
 * is absent or cannot be converted.
 */
package com.melralin.snappic.snap;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class TextFrameLoader {
	
	// Reads the JSON config named by the item's configPath from the assets and fills the item with it.
	public static TextFrameItem loadConfig(TextFrameItem item, Context context) {
		if(item != null 
				&& item.getConfigPath() != null
				&& item.getConfigPath().length() > 0) {
			String jsonStr = readAsset(item.getConfigPath(), context);
			if(jsonStr != null && jsonStr.length() > 0) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					String typeId = jsonObj.getString("typeId");
					int width = jsonObj.getInt("width");
					int height = jsonObj.getInt("height");
					int startY = jsonObj.getInt("startY");
					item.setTypeId(typeId);
					item.setWidth(width);
					item.setHeight(height);
					item.setStartY(startY);
					return item;
				} catch (Exception e) {
					return null;
				}
			}
			return null;
		}else {
			return null;
		}
	}
	
	public static String readAsset(String path, Context context) {
		StringBuilder sb = new StringBuilder();  
		try {
		   InputStream is = context.getAssets().open(path);
		   BufferedReader reader = new BufferedReader(new InputStreamReader(is));  
		   String line = null;
		   // Lines are appended with their line breaks dropped, which JSON tolerates because
		   // breaks between tokens are only whitespace.
		   while((line = reader.readLine()) != null) {
		      sb.append(line);
		   }  
		   reader.close();  
		} catch (Exception e) {
		   return null;
		}  
		return sb.toString();
	}
}
