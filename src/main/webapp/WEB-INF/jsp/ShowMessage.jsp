<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Message</title></head>
<body>
<p><c:out value="${param.message}"/></p>
<p><a href="<c:out value='${param.redirectUrl}'/>">Back</a></p>
</body></html>
