<html><head><title>TDS</title></head>
<body><h2>TDS</h2><p><a href="TDSLogin.crux">Log in</a></p></body></html>
