package com.galsabex.triton;

interface INotificationService {
    void setUsername(String username);
    void cancelNotifications();
}
