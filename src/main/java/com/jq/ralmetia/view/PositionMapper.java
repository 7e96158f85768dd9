package com.jq.ralmetia.view;

/**
 * Translates one position into another.
 */
public interface PositionMapper {
	
	int mapPosition(int position);

}
