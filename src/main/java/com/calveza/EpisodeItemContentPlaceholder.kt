package com.calveza
