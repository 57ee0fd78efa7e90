package com.zerog.ia.auto.project;

import java.io.File;

/**
 * Keeps a billboard image as a folder path plus a file name, so the two can be set and read apart.
 */
public final class Billboard extends InstallableObject {
  protected void setImagePath(String path) {
    imagePath = path;
  }

  protected String getImagePath() {
    return imagePath;
  }

  protected void setImageName(String name) {
    imageName = name;
  }

  protected String getImageName() {
    return imageName;
  }

  /**
   * A directory path gives an empty name. A file path is split, and its parent is given a trailing
   * separator. A bare file name has a null parent, which is kept as a null path so the name
   * resolves against the working directory.
   */
  public void setImage(String path) {
    File file = new File(path);
    if (file.isDirectory()) {
      setImageName("");
      setImagePath(path);
    }
    else {
      setImageName(file.getName());
      String parent = file.getParent();
      setImagePath(parent == null ? null : parent + File.separator);
    }
  }

  /**
   * Joins path and name again and resolves the result against the working directory when it is
   * relative. Before an image is set, this returns null.
   */
  public String getImage() {
    if (getImageName() == null) {
      return null;
    }
    File file = new File(getImagePath(), getImageName());
    return file.getAbsolutePath();
  }

  private String imagePath;
  private String imageName;
}
