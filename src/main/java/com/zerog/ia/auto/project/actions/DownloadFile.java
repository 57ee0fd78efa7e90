package com.zerog.ia.auto.project.actions;

/**
 * The Download File Action downloads a file
 */
public final class DownloadFile extends FileAction {

	/**
	 * This variable holds the URL String for http
	 */
	private String urlForHttp = new String();

	 /**
	  * This variable holds the URL String for sftp
	  */
	private String urlForSftp = new String();

	/**
	 * This variable holds the URL String for anonymous ftp
	 */
	private String urlForAnonymousFtp = new String();

  /**
   * This variable holds the URL String for ftp
   */
  private String urlForFtp = new String();

	/**
	 * The user name for ftp
	 */
	private String userNameForFtp = new String();

	 /**
	  * The user name for sftp
	  */
	private String userNameForSftp = new String();

	/**
	 * The password for ftp server
	 */
	private String passwordForFtp = new String();

    /**
     * The password for sftp
     */
    private String passwordForSftp = new String();

	/**
	 * The password for anonymous ftp
	 */
	private String passwordForAnonymousFtp = new String();

  /**
   * The port for ftp server
   */
  private String portForFtp = new String();

  /**
   * The port for http
   */
  private String portForHttp = new String();

	 /**
	  * The port for sftp
	  */
	private String portForSftp = new String();

	/**
	 * The port for anonymous ftp
	 */
	private String portForAnonymousFtp = new String();

	/**
	 * The string to be displayed on the indeterminate progress dialog before the file size is known
	 */
	private String indeterminateDialogText = new String();

    /**
     * Whether to show the indeterminate progress dialog or not
     */
    private boolean showIndeterminateDialog = false;

	 /**
	  * The file size for ftp server
	  */
	private String fileSizeForFtp = new String();

    /**
     * The file size for sftp server
     */
    private String fileSizeForSftp = new String();

	/**
	 * The file size for anonymous ftp
	 */
	private String fileSizeForAnonymousFtp = new String();

  /**
   * The file size for http
   */
  private String fileSizeForHttp = new String();

	/**
	 * Indicates which protocol the file will be downloaded with
	 */
	private short protocol = 1;


    /**
     * This property will get the URL string for http
     * @return an URL string for HTTP
     */
    public String getUrlForHttp() {
		// Every String field here starts as an empty string, not null, until set.
		return urlForHttp;
	}
    /**
     * This property will set the URL string for http
     * @param UrlForHttp  The URL String for HTTP
     */
	public void setUrlForHttp(String UrlForHttp) {
		this.urlForHttp = UrlForHttp;
	}

    /**
     * This property will get the URL string for sftp.
     * @return The URL String for SFTP
     */
    public String getUrlForSftp() {
        return urlForSftp;
    }

    /**
     * This property will set the URL string for sftp
     *
     * @param UrlForSftp The URL String for sftp
     */
    public void setUrlForSftp(String UrlForSftp) {
        this.urlForSftp = UrlForSftp;
    }

	/**
	 * This property will get the URL string for anonymous ftp
	 * @return A URL String for anonymous FTP
	 */
	public String getUrlForAnonymousFtp() {
		return urlForAnonymousFtp;
	}

	/**
	 * This property will set the URL string for anonymous ftp
	 *
	 * @param UrlForAnonymousFtp The URL String for anonymous ftp
	 */
	public void setUrlForAnonymousFtp(String UrlForAnonymousFtp) {
		this.urlForAnonymousFtp = UrlForAnonymousFtp;
	}

  /**
   * This property will get the URL string for ftp
   * @return A URL String for FTP
   */
  public String getUrlForFtp() {
    return urlForFtp;
  }

  /**
   * This property will set the URL string for ftp
   *
   * @param UrlForFtp The URL String for ftp
   */
  public void setUrlForFtp( String UrlForFtp ) {
    urlForFtp = UrlForFtp;
  }

	/**
	 * This property will get the user name for ftp
	 *
	 * @return A user name
	 */
	public String getUserNameForFtp() {
		return userNameForFtp;
	}
	/**
	 * This property will set the user name for ftp
	 *
	 * @param UserNameForFtp A user name for ftp
	 */
	public void setUserNameForFtp(String UserNameForFtp) {
		this.userNameForFtp = UserNameForFtp;
	}


    /**
     * This property will get the user name for sftp
     *
     * @return A user name for sftp
     */
    public String getUserNameForSftp() {
        return userNameForSftp;
    }
    /**
     * This property will set the user name for sftp
     *
     * @param UserNameForSftp A user name for sftp
     */
    public void setUserNameForSftp(String UserNameForSftp) {
        this.userNameForSftp = UserNameForSftp;
    }

	/**
	 * This property will get the password for ftp
	 *
	 * @return A password for ftp
	 */
	public String getPasswordForFtp() {
		return passwordForFtp;
	}
	/**
	 * This property will set the password for ftp
	 *
	 * @param PasswordForFtp A password for ftp
	 */
	public void setPasswordForFtp(String PasswordForFtp) {
		this.passwordForFtp = PasswordForFtp;
	}

    /**
     * This property will get the password for sftp
     *
     * @return A password for sftp
     */
    public String getPasswordForSftp() {
        return passwordForSftp;
    }
    /**
     * This property will set the password for sftp
     *
     * @param PasswordForSftp A password for sftp
     */
    public void setPasswordForSftp(String PasswordForSftp) {
        this.passwordForSftp = PasswordForSftp;
    }

	/**
	 * This property will get the password for anonymous ftp
	 *
	 * @return A password for anonymous ftp
	 */
	public String getPasswordForAnonymousFtp() {
		return passwordForAnonymousFtp;
	}
	/**
	 * This property will set the password for anonymous ftp
	 *
	 * @param PasswordForAnonymousFtp A password for anonymous ftp
	 */
	public void setPasswordForAnonymousFtp(String PasswordForAnonymousFtp) {
		this.passwordForAnonymousFtp = PasswordForAnonymousFtp;
	}

    /**
     * This property will get the port for ftp
     *
     * @return A port for ftp
     */
    public String getPortForFtp() {
        return portForFtp;
    }

    /**
     * This property will set the port for ftp
     *
     * @param PortForFtp A Port for ftp
     */
    public void setPortForFtp(String PortForFtp) {
        this.portForFtp = PortForFtp;
    }

    /**
     * This property will get the port for http
     *
     * @return A port for http
     */
    public String getPortForHttp() {
        return portForHttp;
    }

    /**
     * This property will set the port for http
     *
     * @param PortForHttp A Port for http
     */
    public void setPortForHttp(String PortForHttp) {
        this.portForHttp = PortForHttp;
    }

    /**
     * This property will get the port for sftp
     *
     * @return A port for sftp
     */
    public String getPortForSftp() {
        return portForSftp;
    }

    /**
     * This property will set the port for sftp
     *
     * @param PortForSftp A Port for sftp
     */
    public void setPortForSftp(String PortForSftp) {
        this.portForSftp = PortForSftp;
    }

	/**
	 * This property will get the port for anonymous ftp
	 *
	 * @return A port for anonymous ftp
	 */
	public String getPortForAnonymousFtp() {
		return portForAnonymousFtp;
	}
	/**
	 * This property will set the port for anonymous ftp
	 *
	 * @param PortForAnonymousFtp A port for anonymous ftp
	 */
	public void setPortForAnonymousFtp(String PortForAnonymousFtp) {
		this.portForAnonymousFtp = PortForAnonymousFtp;
	}

    /**
   * This property will get the string to be displayed on the indeterminate progress dialog
   * before the file size is known
   *
   * @return string to be displayed on the indeterminate progress dialog
   */
  public String getIndeterminateDialogText() {
    return indeterminateDialogText;
  }

    /**
  * This property will set the string to be displayed on the indeterminate progress dialog
  * before the file size is known
  *
  * @param IndeterminateDialogText string to be displayed on the indeterminate progress dialog
  */
  public void setIndeterminateDialogText(String IndeterminateDialogText){
    indeterminateDialogText = IndeterminateDialogText;
  }

  /**
   * This property will get whether to show indeterminate progress dialog
   *
   * @return true if the indeterminate progress dialog will be shown
   */
  public boolean getShowIndeterminateDialog() {
    return showIndeterminateDialog;
  }

    /**
   * This property will set whether to show indeterminate progress dialog
   *
   * @param ShowIndeterminateDialog true if the indeterminate progress dialog will be shown
   */
  public void setShowIndeterminateDialog(boolean ShowIndeterminateDialog){
    showIndeterminateDialog = ShowIndeterminateDialog;
  }

  /**
	 * This property will get the file size for ftp
	 *
	 * @return A file size for ftp
	 */
	public String getFileSizeForFtp() {
		// The size is kept as text and is not parsed or checked here.
		return fileSizeForFtp;
	}

    /**
	 * This property will set the file size for ftp
	 *
	 * @param FileSizeForFtp A file size for ftp
	 */
	public void setFileSizeForFtp(String FileSizeForFtp){
		this.fileSizeForFtp = FileSizeForFtp;
	}

    /**
     * This property will get the file size for sftp
     *
     * @return A file size for sftp
     */
    public String getFileSizeForSftp() {
        return fileSizeForSftp;
    }

    /**
     * This property will set the file size for sftp
     *
     * @param FileSizeForSftp A file size for sftp
     */
    public void setFileSizeForSftp(String FileSizeForSftp){
        this.fileSizeForSftp = FileSizeForSftp;
    }

	/**
	 * This property will get the file size for anonymous ftp
	 *
	 * @return A file size for anonymous ftp
	 */
	public String getFileSizeForAnonymousFtp() {
		return fileSizeForAnonymousFtp;
	}

    /**
	 * This property will set the file size for anonymous ftp
	 *
	 * @param FileSizeForAnonymousFtp A file size for anonymous ftp
	 */
	public void setFileSizeForAnonymousFtp(String FileSizeForAnonymousFtp){
		this.fileSizeForAnonymousFtp = FileSizeForAnonymousFtp;
	}


  /**
   * This property will get the file size for http
   *
   * @return A file size for http
   */
  public String getFileSizeForHttp() {
    return fileSizeForHttp;
  }

    /**
   * This property will set the file size for http
   *
   * @param FileSizeForHttp A file size for http
   */
  public void setFileSizeForHttp(String FileSizeForHttp){
    this.fileSizeForHttp = FileSizeForHttp;
  }

	/**
	 * This property will get which protocol the file will be downloaded with.
	 *
	 * @return The protocol to download with.
	 */
	public short getProtocol() {
		// Starts at 1; the setter accepts any short value without a range check.
		return protocol;
	}
    /**
     * This property will set which protocol the file will be downloaded with.
     *
     * @param Protocol The protocol to download with.
     */
	public void setProtocol(short Protocol) {
		// No check is made that the value matches a known protocol.
		this.protocol = Protocol;
	}


}
