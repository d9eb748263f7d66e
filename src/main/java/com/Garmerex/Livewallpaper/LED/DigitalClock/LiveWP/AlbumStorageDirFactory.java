/*
 * Declares the contract for getting the storage directory for a named album.
 */
package com.Garmerex.Livewallpaper.LED.DigitalClock.LiveWP;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
