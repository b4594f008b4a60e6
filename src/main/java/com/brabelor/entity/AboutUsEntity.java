package com.brabelor.entity;

/**
 * Configuration of the About Us screen: its text, the brand and client logos with their links and
 * the register image.
 */
public class AboutUsEntity {
	public int aboutuslayoutid, txtvwAboutTextID, aboutContentTextColor;
	public int imgBrandLogoResID, imgClientLogoResID, imgvwBrandLogoID, imgvwClientLogoID, imgvwRegisterID;
	public String headerText, aboutusText, strBrandLink, strClientLink;
	public boolean User_Registration_Required, Exit_From_Here, Client_Logo_Required, Brand_Logo_Required;
}
