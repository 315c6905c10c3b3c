package com.galsabex.triton.network;

public class AuthenticationData {
	public String username;
	public String password;
	public String email;
	public String version;
	public boolean isNewUser;
	
	public void setData(String username, String password,String email,String version,boolean newUser){
		this.username=username;
		this.password=password;
		this.email=email;
		this.version=version;
		this.isNewUser=newUser;
	}
	
	public boolean isValid(){
		//Valid as long as at least one field is filled in
		return !username.equals("") || !email.equals("") || !password.equals("");
	}
}
